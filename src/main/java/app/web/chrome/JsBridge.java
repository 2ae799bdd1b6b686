package app.web.chrome;

import android.webkit.JavascriptInterface;

import app.codec.StringDecoder;

import app.browser.MainApplication;

public class JsBridge {
    //处理逻辑的对象
    final WebPageView webPageView;

    public JsBridge(WebPageView webPageView) {
        this.webPageView = webPageView;
    }

    @JavascriptInterface
    public void getSource(String param) {
        String portrait = StringDecoder.decodeText("");
        if (portrait.equals(param) || StringDecoder.decodeText("").equals(param)) {
            MainApplication.isPortrait = portrait.equals(param);
        }
    }

    @JavascriptInterface
    public void down(String str, String filename) {

        WebPageView.base64ToFile(this.webPageView.context, str, filename);
    }

    @JavascriptInterface
    public void openImage(String str) {
        if (this.webPageView.jsCallback != null) {
            this.webPageView.jsCallback.call(str);
            this.webPageView.jsCallback = null;
        }
    }


}
