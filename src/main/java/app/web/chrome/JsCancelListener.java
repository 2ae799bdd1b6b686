/*
 * Dialog click listener that ends a pending JavaScript dialog by cancelling its JsResult; when no
 * result was supplied, the click does nothing.
 */
package app.web.chrome;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

//js取消按钮的监听
class JsCancelListener implements DialogInterface.OnClickListener {
    final ChromeClient chromeClient;
    final JsResult result;

    JsCancelListener(ChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (result != null) {
            result.cancel();
        }
    }
}
