package app.browser;

import android.view.View;

import ads.nativeexpress.util.ActivityNavigator;

class ToastClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    ToastClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.showToast(mainActivity, mainActivity.getString(R.string.click_toast));
    }
}
