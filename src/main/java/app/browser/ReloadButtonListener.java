package app.browser;

import android.view.View;

class ReloadButtonListener implements View.OnClickListener {
    final MainActivity mainActivity;

    ReloadButtonListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        if (mainActivity.webView != null) {
            mainActivity.webView.reload();
        }
    }
}
