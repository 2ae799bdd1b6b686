/*
 * Countdown timer that shows a full-screen ad through AdHelper when it finishes. While it runs, it
 * can write the remaining time to the activity's ad info text.
 */
package app.browser;

import android.os.CountDownTimer;

import app.codec.StringDecoder;

import ads.nativeexpress.util.AdHelper;

class AdCountdownTimer extends CountDownTimer {
    final MainActivity mainActivity;

    AdCountdownTimer(MainActivity mainActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mainActivity = mainActivity;
    }

    @Override
    public void onFinish() {
        AdHelper.showFullAd(mainActivity);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (AppSettings.showAdCountdown) {
            // Integer division drops the fraction, so 4999 ms left passes 4 to
            // formatLongToTimeStr. The label changes only while showAdCountdown is set.
            mainActivity.adInfoText.setText(mainActivity.formatLongToTimeStr(millisUntilFinished / 1000) + StringDecoder.decodeText(""));
        }
    }
}
