/*
 * Runnable that DownloadProgressListener posts to the UI thread on error or completion. It sets
 * MainActivity's download layout to GONE, which also frees its space in the layout.
 */
package app.browser;

import android.view.View;

class HideDownloadLayoutTask implements Runnable {
    final DownloadProgressListener downloadProgressListener;
    HideDownloadLayoutTask(DownloadProgressListener downloadProgressListener) {
        this.downloadProgressListener = downloadProgressListener;
    }

    @Override
    public void run() {
        downloadProgressListener.downloader.mainActivity.downloadLayout.setVisibility(View.GONE);
    }
}
