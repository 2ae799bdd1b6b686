/*
 * Dialog click listener that ends a pending JavaScript dialog by confirming its JsResult, the
 * counterpart of JsCancelListener; a null result makes the click do nothing.
 */
package app.web.chrome;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsConfirmListener implements DialogInterface.OnClickListener {
    final ChromeClient chromeClient;
    final JsResult result;

    JsConfirmListener(ChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (result != null) {
            result.confirm();
        }
    }
}
