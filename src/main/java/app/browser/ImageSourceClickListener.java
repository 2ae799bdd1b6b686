package app.browser;

import android.content.DialogInterface;

class ImageSourceClickListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    ImageSourceClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            mainActivity.openPhotoCamera();
        } else {
            mainActivity.openFileChooseProcess();
        }
    }
}
