package app.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class DownloadCancelClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    DownloadCancelClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        FileDownloader.getImpl().pauseAll();
        mainActivity.downloadLayout.setVisibility(View.GONE);
    }
}
