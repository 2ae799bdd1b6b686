/*
 * Dialog button handler that ends the whole process with status zero as soon as it is clicked,
 * whichever button fired it.
 */
package ads.nativeexpress.util;

import android.content.DialogInterface;

class ExitAppListener implements DialogInterface.OnClickListener {
    final ActivationDialogListener outer;

    ExitAppListener(ActivationDialogListener activationDialogListener) {
        this.outer = activationDialogListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        System.exit(0);
    }
}
