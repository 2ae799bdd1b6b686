/*
 * Web client for a WebPageView that decides which navigations the WebView loads itself and sends
 * other schemes to the system as intents. It also reports page titles to the host. When loading
 * starts it reports the URL as the title. When loading ends it hides the progress bar, shows the
 * web view and reports the page's own title. Certificate errors are answered by cancelling the
 * request.
 */
package app.web.chrome;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;

import app.codec.StringDecoder;

import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * WebViewClient that handles URL loading and external app intents.
 */
class WebPageClient extends WebViewClient {
    final WebPageView webPageView;

    WebPageClient(WebPageView webPageView) {
        this.webPageView = webPageView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request-based callback delegates to the string overload, so both paths follow one
        // rule.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // Let WebView handle normal web protocols and ftp
            if (!(url.startsWith(StringDecoder.decodeText("")) || url.startsWith(StringDecoder.decodeText("")) || url.startsWith("ftp"))) {

                // If the URL is not a web address, it may be an external app
                Uri uri = Uri.parse(url);
                // A URL outside the handled prefixes that has a non-empty scheme is consumed here.
                // The method may start an activity for it, then returns true so the WebView does
                // not load it. With an empty scheme the URL falls through and loads normally.
                if (!TextUtils.isEmpty(uri.getScheme())) {
                    boolean startsWith = url.startsWith(StringDecoder.decodeText(""));
                    String prefix = StringDecoder.decodeText("");

                    // If it still cannot be loaded, let the system try to open it externally
                    if (startsWith || url.startsWith(StringDecoder.decodeText("")) || url.startsWith("")
                            || url.startsWith(StringDecoder.decodeText("")) || url.startsWith(StringDecoder.decodeText("")) || url.startsWith(StringDecoder.decodeText("")) || url.startsWith(StringDecoder.decodeText(""))
                            || url.startsWith(StringDecoder.decodeText("")) || url.startsWith(prefix) || url.startsWith(StringDecoder.decodeText(""))) {
                        url.startsWith(prefix);
                        Intent intent = new Intent(StringDecoder.decodeText(""), uri);
                        // If no activity can handle the intent, startActivity throws
                        // ActivityNotFoundException, which the catch below absorbs. The method
                        // then refreshes progress and returns false, so the WebView tries the URL
                        // itself.
                        webPageView.context.startActivity(intent);
                    }

                    return true;
                }
            }
        } catch (Exception exception) {
            // Fall through and refresh the progress
        }

        // Reached for URLs the WebView loads itself, for URLs without a scheme, and after any
        // exception.
        webPageView.refreshProgress();
        return false;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        if (webPageView.host != null) {
            // Reports the URL as the title until onPageFinished reports the document's own title.
            webPageView.host.onReceivedTitle(url);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // Returning null leaves every request to the WebView's normal loading.
        return null;
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    public void onReceivedSslError(WebView webView, SslErrorHandler sslerrorhandler, SslError sslerror) {
        sslerrorhandler.cancel();
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
        sslErrorHandler.cancel();
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        webPageView.progressBar.setVisibility(View.GONE);
        webPageView.webView.setVisibility(View.VISIBLE);
        if (webPageView.host != null) {
            webPageView.host.onReceivedTitle(webView.getTitle());
        }
        super.onPageFinished(webView, url);
    }
}
