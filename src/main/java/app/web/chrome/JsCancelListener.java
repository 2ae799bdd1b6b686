package app.web.chrome;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

//js取消按钮的监听
class JsCancelListener implements DialogInterface.OnClickListener {
    final ChromeClient customWebChromeClient;
    final JsResult result;

    JsCancelListener(ChromeClient customWebChromeClient, JsResult result) {
        this.customWebChromeClient = customWebChromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (result != null) {
            result.cancel();
        }
    }
}
