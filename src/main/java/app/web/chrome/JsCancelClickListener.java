/*
 * Dialog click handler that answers a pending JavaScript dialog by cancelling its result, whatever
 * button index is passed.
 */
package app.web.chrome;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

/**
 * Cancels the JS dialog result when clicked.
 */
class JsCancelClickListener implements DialogInterface.OnClickListener {
    final ChromeClient chromeClient;
    final JsResult jsResult;

    JsCancelClickListener(ChromeClient chromeClient, JsResult jsResult) {
        this.chromeClient = chromeClient;
        this.jsResult = jsResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null result makes the click a no-op, and the dialog just closes as usual.
        if (jsResult != null) {
            jsResult.cancel();
        }
    }
}
