package app.web.chrome;

import app.codec.StringDecoder;

import ads.nativeexpress.util.Callback;
import ads.nativeexpress.util.ToastUtil;

/**
 * Shows a toast when the callback reports a false result.
 */
class ToastCallback implements Callback {
    final ChromeClient handler;

    ToastCallback(ChromeClient handler) {
        this.handler = handler;
    }

    @Override
    public void CallBack(Object hasError) {
        if (!(Boolean) hasError) {
            ToastUtil.showToast(handler.webPageView.context, StringDecoder.decodeText(""));
        }
    }
}
