/*
 * Skip handler that hides the law layout and calls jump, unless AppSettings limits skipping and
 * this instance was built with canSkip false.
 */
package app.browser;

import android.view.View;

class SkipAdClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final boolean canSkip;

    SkipAdClickListener(MainActivity mainActivity, boolean canSkip) {
        this.mainActivity = mainActivity;
        this.canSkip = canSkip;
    }

    @Override
    public void onClick(View v) {
        if ((AppSettings.skipLimited && canSkip) || !AppSettings.skipLimited) {
            mainActivity.lawLayout.setVisibility(View.GONE);
            mainActivity.jump();
        }
    }
}
