package app.web.chrome;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsConfirmListener implements DialogInterface.OnClickListener {
    final ChromeClient customWebChromeClient;
    final JsResult result;

    JsConfirmListener(ChromeClient customWebChromeClient, JsResult result) {
        this.customWebChromeClient = customWebChromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (result != null) {
            result.confirm();
        }
    }
}
