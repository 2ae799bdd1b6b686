/*
 * Handles the confirm button of the update dialog by passing the download URL to
 * MainActivity.isDownloadUrl, using the activity held by the UpdateCheckTask.
 */
package ads.nativeexpress.util;

import android.content.DialogInterface;

import app.browser.MainActivity;

class DownloadClickListener implements DialogInterface.OnClickListener {
    final UpdateCheckTask updateCheckTask;
    final String url;

    DownloadClickListener(UpdateCheckTask updateCheckTask, String url) {
        this.updateCheckTask = updateCheckTask;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cast needs the task to have been started from a MainActivity; any other Activity
        // throws ClassCastException.
        MainActivity mainActivity = (MainActivity) updateCheckTask.activity;
        mainActivity.isDownloadUrl(updateCheckTask.activity, url);
    }
}
