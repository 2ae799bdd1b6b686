/*
 * Ends the exit-button state that ChromeClient sets up for video full screen. It removes the
 * button from the decor view and clears ChromeClient's field so that onHideCustomView will not
 * remove it again. It then turns the screen to the other orientation: landscape becomes portrait,
 * and anything else becomes landscape.
 */
package app.web.chrome;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

class ExitButtonListener implements View.OnClickListener {
    final ChromeClient chromeClient;

    ExitButtonListener(ChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(View v) {
        if (chromeClient.exitButton != null) {
            ((ViewGroup) ((Activity) this.chromeClient.webPageView.context).getWindow().getDecorView()).removeView(this.chromeClient.exitButton);
            this.chromeClient.exitButton = null;
            ((Activity) chromeClient.webPageView.context).setRequestedOrientation(((Activity) chromeClient.webPageView.context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
