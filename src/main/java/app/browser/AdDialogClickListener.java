package app.browser;

import android.content.DialogInterface;

import ads.nativeexpress.util.AdHelper;

class AdDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    AdDialogClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AdHelper.addRandomAd(true, mainActivity.activity);
    }
}
