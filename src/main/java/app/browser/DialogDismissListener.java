/*
 * Dialog button listener that only dismisses the dialog. Unlike cancel, dismiss does not fire the
 * dialog's cancel listener.
 */
package app.browser;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;
    DialogDismissListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
