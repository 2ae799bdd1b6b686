/*
 * Runnable posted by SwipeWebView.setTwoHead that replaces the web view's default slide distance
 * with a resource dimension and computes its available height.
 */
package app.web.chrome;

import app.browser.R;
import ads.nativeexpress.util.ActivityNavigator;

/**
 * Initializes WebView dimensions after layout is complete.
 */
class WebViewSizeInitializer implements Runnable {
    final SwipeWebView webView;

    WebViewSizeInitializer(SwipeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.offsetHeight = webView.getContext().getResources().getDimensionPixelSize(R.dimen.head_offset_height);
        // Screen height minus status bar and title bar: for example, 1920 - 60 - 150 gives 1710
        // px.
        webView.availableHeight = ActivityNavigator.screenHeight - ActivityNavigator.statusBarHeight
                - webView.getContext().getResources().getDimensionPixelSize(R.dimen.title_bar_height);
    }
}
