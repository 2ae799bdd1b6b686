/*
 * Click handler that hides the activity's website frame with GONE, so it stops drawing and also
 * gives up its layout space.
 */
package app.browser;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    HideViewClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.websiteFrame.setVisibility(View.GONE);
    }
}
