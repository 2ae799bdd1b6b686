package app.browser;

import android.os.Environment;

import com.liulishuo.filedownloader.FileDownloader;

class ApkDownloader {
    final MainActivity mainActivity;
    final String url;

    ApkDownloader(MainActivity mainActivity, String url) {
        this.mainActivity = mainActivity;
        this.url = url;
    }

    void start() {
        String folder = mainActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        FileDownloader.getImpl().create(url).setPath(folder, true).setListener(new DownloadProgressListener(this)).start();
    }
}
