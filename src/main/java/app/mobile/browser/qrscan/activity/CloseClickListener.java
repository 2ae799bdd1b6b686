/*
 * Closes the scanner by finishing the CaptureActivity it holds.
 */
package app.mobile.browser.qrscan.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final CaptureActivity activity;

    CloseClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
