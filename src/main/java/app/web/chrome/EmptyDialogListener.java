/*
 * Dialog click listener whose handler is empty, so its button runs no code of its own when
 * clicked.
 */
package app.web.chrome;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {
    final ChromeClient chromeClient;

    EmptyDialogListener(ChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
