/*
 * Runnable that wraps a WebView loadUrl call, so the load can be posted and run later.
 */
package app.browser;

class UrlLoadTask implements Runnable {
    final MainActivity mainActivity;
    final String url;

    UrlLoadTask(MainActivity mainActivity, String url) {
        this.mainActivity = mainActivity;
        this.url = url;
    }

    @Override
    public void run() {
        mainActivity.webView.loadUrl(url);
    }
}
