/*
 * Methods exposed to page JavaScript that pass page calls into a WebPageView: an orientation
 * report sets a global flag, a download request goes to base64ToFile, and an image string goes to
 * the pending jsCallback.
 */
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
    public void getSource(String orientation) {
        String portrait = StringDecoder.decodeText("");
        // Only an exact match of one of the two decoded values changes the flag, which becomes
        // true for the first and false for the second.
        if (portrait.equals(orientation) || StringDecoder.decodeText("").equals(orientation)) {
            MainApplication.isPortrait = portrait.equals(orientation);
        }
    }

    @JavascriptInterface
    public void down(String content, String filename) {

        WebPageView.base64ToFile(this.webPageView.context, content, filename);
    }

    @JavascriptInterface
    public void openImage(String str) {
        if (this.webPageView.jsCallback != null) {
            this.webPageView.jsCallback.call(str);
            // Cleared after the call, so each registered callback receives at most one value.
            this.webPageView.jsCallback = null;
        }
    }


}
