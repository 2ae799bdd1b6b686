package app.browser;

import android.content.DialogInterface;

class ImageChooserCancelListener implements DialogInterface.OnCancelListener {
    final MainActivity mainActivity;

    ImageChooserCancelListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        mainActivity.releaseUpload();
    }
}
