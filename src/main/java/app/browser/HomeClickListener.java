/*
 * Home button handler that reloads the activity's default URL when a web view exists, then asks
 * for a random ad whether or not a page was loaded.
 */
package app.browser;

import android.view.View;

import ads.nativeexpress.util.AdHelper;

class HomeClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    HomeClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        if (mainActivity.webView != null) {
            mainActivity.webView.loadUrl(mainActivity.defaultUrl);
        }
        // 添加广告
        AdHelper.addRandomAd(mainActivity.activity);
    }
}
