/*
 * Countdown timer that, on every tick, reapplies portrait or landscape orientation to the activity
 * according to MainApplication.isPortrait. Finishing does nothing.
 */
package app.browser;

import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;

class OrientationTimer extends CountDownTimer {
    final MainActivity mainActivity;

    OrientationTimer(MainActivity mainActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mainActivity = mainActivity;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Repeating this call on each tick makes a change to the shared flag take effect at the
        // next tick.
        mainActivity.setRequestedOrientation(MainApplication.isPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
