/*
 * Toggles the camera flash. It flips the activity's flashOn flag first and then calls light(),
 * which applies that state.
 */
package app.mobile.browser.qrscan.activity;

import android.view.View;

class FlashToggleListener implements View.OnClickListener {
    final CaptureActivity activity;

    FlashToggleListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.flashOn = !this.activity.flashOn;
        this.activity.light();
    }
}
