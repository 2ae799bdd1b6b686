/*
 * View click listener that responds to a press only by showing the click_toast string resource as
 * a toast through ActivityNavigator.
 */
package app.browser;

import android.view.View;

import ads.nativeexpress.util.ActivityNavigator;

class DisagreeClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    DisagreeClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.showToast(mainActivity, mainActivity.getString(R.string.click_toast));
    }
}
