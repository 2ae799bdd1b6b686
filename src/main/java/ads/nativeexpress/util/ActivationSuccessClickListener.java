package ads.nativeexpress.util;

import android.content.DialogInterface;

class ActivationSuccessClickListener implements DialogInterface.OnClickListener {
    final ActivationDialogListener outer;

    ActivationSuccessClickListener(ActivationDialogListener activationDialogListener) {
        this.outer = activationDialogListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
