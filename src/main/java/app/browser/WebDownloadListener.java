/*
 * WebView download listener that hands each download URL to a DownloadStartTask on the shared
 * thread pool. The user agent, disposition, MIME type and length are not used.
 */
package app.browser;

import com.tencent.smtt.sdk.DownloadListener;

import ads.nativeexpress.util.ThreadPoolHolder;

class WebDownloadListener implements DownloadListener {
    final MainActivity mainActivity;

    WebDownloadListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onDownloadStart(final String downloadUrl, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        ThreadPoolHolder.getThreadProxyPool().execute(new DownloadStartTask(this, downloadUrl));
    }
}
