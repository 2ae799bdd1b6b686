package app.browser;

import android.view.View;

class DownloadAddListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final String url;

    DownloadAddListener(MainActivity mainActivity, String url) {
        this.mainActivity = mainActivity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        mainActivity.addButton.setEnabled(false);
        mainActivity.pauseButton.setEnabled(true);
        // FileDownloader resumes a paused task of the same url and folder
        new ApkDownloader(mainActivity, url).start();
    }
}
