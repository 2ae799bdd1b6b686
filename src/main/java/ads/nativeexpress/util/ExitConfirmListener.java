/*
 * When clicked, opens a second alert that shows a decoded message under the app's dialog title,
 * with a single OK button wired to ExitOnClickListener, which receives this listener.
 */
package ads.nativeexpress.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import app.browser.R;
import app.codec.StringDecoder;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final Activity activity;

    ExitConfirmListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AlertDialog dialog_msg = new AlertDialog.Builder(activity).create();
        dialog_msg.setMessage(StringDecoder.decodeText(""));
        dialog_msg.setTitle(this.activity.getString(R.string.dialog_title));
        // Without cancel, the back key and taps outside cannot dismiss the alert, so OK is its
        // only way out.
        dialog_msg.setCancelable(false);
        dialog_msg.setButton(AlertDialog.BUTTON_NEGATIVE, this.activity.getString(R.string.dialog_ok),
                new ExitOnClickListener(this));
        dialog_msg.show();
    }
}
