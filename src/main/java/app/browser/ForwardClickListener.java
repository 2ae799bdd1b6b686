package app.browser;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    ForwardClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        if (mainActivity.webView != null && mainActivity.webView.canGoForward()) {
            mainActivity.webView.goForward();
            mainActivity.updateNavButtons(mainActivity.webView);
        }
    }
}
