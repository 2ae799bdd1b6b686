package app.mobile.browser.qrscan.activity;

import android.view.View;

class FlashToggleListener implements View.OnClickListener {
    final CaptureActivity this$0;

    FlashToggleListener(CaptureActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(View view) {
        this.this$0.flashOn = !this.this$0.flashOn;
        this.this$0.light();
    }
}
