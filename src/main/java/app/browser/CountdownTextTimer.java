/*
 * Countdown timer that puts the remaining whole seconds into the activity's countdown text on each
 * tick, and calls jump on the activity when time runs out.
 */
package app.browser;

import android.os.CountDownTimer;

class CountdownTextTimer extends CountDownTimer {
    final MainActivity mainActivity;

    CountdownTextTimer(MainActivity mainActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mainActivity = mainActivity;
    }

    @Override
    public void onFinish() {
        mainActivity.jump();
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        // Appending "" turns the long into text, so 2999 ms shows as "2".
        mainActivity.countDownText.setText(millisUntilFinished / 1000 + "");
    }
}
