/*
 * Shows a toast on the page view's context when handed false; true does nothing.
 */
package app.web.chrome;

import app.codec.StringDecoder;

import ads.nativeexpress.util.Callback;
import ads.nativeexpress.util.ToastUtil;

/**
 * Shows a toast when the callback reports a false result.
 */
class ToastCallback implements Callback {
    final ChromeClient chromeClient;

    ToastCallback(ChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void call(Object granted) {
        // The argument must be a non-null Boolean. Null fails on unboxing, and other types fail
        // the cast.
        if (!(Boolean) granted) {
            ToastUtil.showToast(chromeClient.webPageView.context, StringDecoder.decodeText(""));
        }
    }
}
