/*
 * Shows a titled confirm/cancel alert. The positive button hands url to OpenUrlClickListener, and
 * the negative button gets CancelClickListener with the same cancelable flag.
 */
package ads.nativeexpress.util;

import android.app.AlertDialog;
import android.content.Context;

import app.browser.R;

public class DialogHelper {
    public static void show(Context context, String text, String url, boolean cancelable) {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.dialog_title))
                .setMessage(text)
                .setCancelable(cancelable)
                .setNegativeButton(context.getString(R.string.cancel), new CancelClickListener(cancelable))
                .setPositiveButton(context.getString(R.string.confirm), new OpenUrlClickListener(url, context))
                .create();
        // Sets non-cancelable again on the built dialog, on top of the builder's setCancelable.
        if (!cancelable) {
            alertDialog.setCancelable(false);
        }
        alertDialog.show();
    }
}
