/*
 * Runnable that asks the user to confirm downloading url and picks the prompt by network type. It
 * stops early when the activity's permission check fails. On Wi-Fi it shows a dialog naming the
 * local file; on other available networks it shows a mobile-data warning; with no network it shows
 * nothing. In both dialogs, confirm goes to DownloadConfirmListener and cancel goes to
 * DismissClickListener.
 */
package app.browser;

import android.content.Context;

import ads.nativeexpress.util.NetworkUtils;
import ads.nativeexpress.util.ActivityNavigator;

class NetworkPromptTask implements Runnable {
    final MainActivity mainActivity;
    final Context context;
    final String url;

    NetworkPromptTask(MainActivity mainActivity, Context context, String url) {
        this.mainActivity = mainActivity;
        this.context = context;
        this.url = url;
    }

    @Override
    public void run() {
        // The permission check comes before any dialog, and a false result ends the task without a
        // prompt.
        if (!mainActivity.checkPermission()) return;
        if (NetworkUtils.isWifiAvailable(context)) {
            String fileName = ActivityNavigator.getLocalName(url);
            MessageDialog messageDialog = new MessageDialog(context, true);
            messageDialog.setTitleEx(mainActivity.getString(R.string.download_dialog_title));
            // With setCancelable(false), back presses and outside touches cannot close the prompt,
            // so it closes only through its buttons.
            messageDialog.setCancelable(false);
            messageDialog.setMessageEx(String.format(context.getString(R.string.wifi_download_message), fileName)).setPositiveButton(context.getString(R.string.confirm), new DownloadConfirmListener(this)).setNegativeButton(context.getString(R.string.cancel), new DismissClickListener(this)).show();
        } else if (NetworkUtils.isNetworkAvailable(context)) {
            // Any exception while building or showing the mobile-network dialog is caught, and the
            // task then ends without a prompt.
            try {
                MessageDialog messageDialog = new MessageDialog(context, true);
                messageDialog.setCancelable(false);
                messageDialog.setTitleEx(R.string.mobile_network_title);
                messageDialog.setMessageEx(R.string.mobile_network_message).setPositiveButton(context.getString(R.string.confirm), new DownloadConfirmListener(this)).setNegativeButton(context.getString(R.string.cancel), new DismissClickListener(this)).show();
            } catch (Exception ignored) {
            }
        }
    }
}
