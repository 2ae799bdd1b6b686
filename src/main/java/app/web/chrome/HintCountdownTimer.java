/*
 * Drives the lifetime of a floating exit button held on the shared ChromeClient. Each tick
 * relabels the button for the current screen orientation and keeps it on top. Finishing detaches
 * it from the activity's decor view and clears the field. Both callbacks do nothing once the field
 * is null.
 */
package app.web.chrome;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.view.ViewGroup;

import app.codec.StringDecoder;

/**
 * Countdown timer for exit button display.
 */
class HintCountdownTimer extends CountDownTimer {
    final ChromeClient chromeClient;

    HintCountdownTimer(ChromeClient chromeClient, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.chromeClient = chromeClient;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (chromeClient.exitButton != null) {
            // The web page view's context must be an Activity, or this cast throws
            // ClassCastException.
            int orientation = ((Activity) chromeClient.webPageView.context).getResources().getConfiguration().orientation;
            chromeClient.exitButton.setText(orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? StringDecoder.decodeText("")
                    : StringDecoder.decodeText(""));
            chromeClient.exitButton.bringToFront();
        }
    }

    @Override
    public void onFinish() {
        if (chromeClient.exitButton != null) {
            ((ViewGroup) ((Activity) chromeClient.webPageView.context).getWindow().getDecorView()).removeView(chromeClient.exitButton);
            chromeClient.exitButton = null;
        }
    }
}
