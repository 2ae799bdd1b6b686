package app.web.chrome;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {
    final ChromeClient customWebChromeClient;

    EmptyDialogListener(ChromeClient customWebChromeClient) {
        this.customWebChromeClient = customWebChromeClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
