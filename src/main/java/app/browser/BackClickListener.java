package app.browser;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    BackClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        if (mainActivity.webView != null && mainActivity.webView.canGoBack()) {
            mainActivity.webView.goBack();
            mainActivity.updateNavButtons(mainActivity.webView);
        }
    }
}
