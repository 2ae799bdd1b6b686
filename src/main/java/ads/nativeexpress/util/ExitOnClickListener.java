/*
 * Dialog button handler that ends the whole process with status 0 on any click; the stored
 * listener is never used.
 */
package ads.nativeexpress.util;

import android.content.DialogInterface;

class ExitOnClickListener implements DialogInterface.OnClickListener {
    final ExitConfirmListener exitConfirmListener;

    ExitOnClickListener(ExitConfirmListener exitConfirmListener) {
        this.exitConfirmListener = exitConfirmListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        System.exit(0);
    }
}
