package app.browser;

import android.content.DialogInterface;

class DownloadConfirmListener implements DialogInterface.OnClickListener {
    final NetworkPromptTask networkPromptTask;

    DownloadConfirmListener(NetworkPromptTask networkPromptTask) {
        this.networkPromptTask = networkPromptTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        networkPromptTask.mainActivity.startDownload(networkPromptTask.url);
    }
}
