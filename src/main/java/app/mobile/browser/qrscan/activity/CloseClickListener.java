package app.mobile.browser.qrscan.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final CaptureActivity this$0;

    CloseClickListener(CaptureActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(View view) {
        this.this$0.finish();
    }
}
