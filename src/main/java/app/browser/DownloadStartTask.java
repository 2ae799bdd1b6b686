package app.browser;

class DownloadStartTask implements Runnable {
    final WebDownloadListener webDownloadListener;
    final String url;

    DownloadStartTask(WebDownloadListener webDownloadListener, String url) {
        this.webDownloadListener = webDownloadListener;
        this.url = url;
    }

    @Override
    public void run() {
        webDownloadListener.mainActivity.isDownloadUrl(webDownloadListener.mainActivity, url);
    }
}
