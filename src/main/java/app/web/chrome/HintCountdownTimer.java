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
    final ChromeClient handler;

    HintCountdownTimer(ChromeClient handler, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.handler = handler;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (handler.exitButton != null) {
            int orientation = ((Activity) handler.webPageView.context).getResources().getConfiguration().orientation;
            handler.exitButton.setText(orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? StringDecoder.decodeText("")
                    : StringDecoder.decodeText(""));
            handler.exitButton.bringToFront();
        }
    }

    @Override
    public void onFinish() {
        if (handler.exitButton != null) {
            ((ViewGroup) ((Activity) handler.webPageView.context).getWindow().getDecorView()).removeView(handler.exitButton);
            handler.exitButton = null;
        }
    }
}
