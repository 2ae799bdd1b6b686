/*
 * WebViewClient that decides where each navigated URL goes and runs follow-up work after each page
 * load. URLs the activity cannot load go to a third-party app. Loadable URLs stay in the WebView,
 * unless a keyword list is configured and none of its keywords match, in which case the external
 * browser opens. After a page finishes, it schedules a timer message, refreshes the navigation
 * buttons and evaluates scripts.
 */
package app.browser;

import android.os.Build;

import app.codec.StringDecoder;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class UrlWebViewClient extends WebViewClient {
    final MainActivity mainActivity;

    UrlWebViewClient(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Matching is case-insensitive because both the URL and each keyword are lowercased. The
        // original url, not lowerUrl, is passed on.
        String lowerUrl = url.toLowerCase();
        if (mainActivity.urlCanLoad(lowerUrl)) {
            // URLs matching a configured keyword stay in the WebView, all others open in the browser
            if (!AppSettings.webViewUrlKeywords.equals("")) {
                boolean inList = false;
                // Keywords are split on commas without trimming, so "a.com, b.com" yields " b.com"
                // with a leading space.
                for (String keyword : AppSettings.webViewUrlKeywords.split(",")) {
                    if (lowerUrl.contains(keyword.toLowerCase())) {
                        inList = true;
                        break;
                    }
                }
                if (!inList) {
                    MainActivity.openBrowser(mainActivity.activity, url);
                    // Returning true tells the WebView this navigation was handled here; returning
                    // false lets the WebView load the page itself.
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            mainActivity.startThirdpartyApp(url);
            return true;
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Sends what = 0 to the activity's timerHandler 5000 ms after each page finishes.
        mainActivity.timerHandler.sendEmptyMessageDelayed(0, 5000);
        // Navigation buttons are refreshed only on API 16 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mainActivity.updateNavButtons(webView);
        }
        if (!"".equals(AppSettings.injectJs)) {
            mainActivity.webView.evaluateJavascript(AppSettings.injectJs, null);
        }
        if (!AppSettings.skipDefaultScript) {
            mainActivity.webView.evaluateJavascript(StringDecoder.decodeText(""), null);
        }
        // Runs on every page finish; the middle part is included only when includeExtraScript is
        // set.
        mainActivity.webView.evaluateJavascript(StringDecoder.decodeText("") + (AppSettings.includeExtraScript ? StringDecoder.decodeText("") : "") + StringDecoder.decodeText(""), null);
    }
}
