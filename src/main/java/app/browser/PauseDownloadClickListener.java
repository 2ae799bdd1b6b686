/*
 * Pause button handler that enables add and disables pause, so only add can be pressed next, then
 * pauses every task in FileDownloader.
 */
package app.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class PauseDownloadClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    PauseDownloadClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.addButton.setEnabled(true);
        mainActivity.pauseButton.setEnabled(false);
        FileDownloader.getImpl().pauseAll();
    }
}
