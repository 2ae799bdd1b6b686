/*
 * Dialog button listener that, whichever button is pressed, asks AdHelper to add a random ad for
 * the activity held by MainActivity.
 */
package app.browser;

import android.content.DialogInterface;

import ads.nativeexpress.util.AdHelper;

class AdClickListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;
    AdClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AdHelper.addRandomAd(true, mainActivity.activity);
    }
}
