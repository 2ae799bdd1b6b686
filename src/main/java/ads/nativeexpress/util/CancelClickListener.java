package ads.nativeexpress.util;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final boolean cancelable;

    CancelClickListener(boolean cancelable) {
        this.cancelable = cancelable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // a notice that can't be cancelled ends the app
        if (!cancelable) System.exit(0);
        dialog.cancel();
    }
}
