package app.browser;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class CameraClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    CameraClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(mainActivity).setTitle(R.string.edeefeiaedq).setMessage(R.string.camera_permission_message)
                .setNegativeButton(R.string.daeccdbfeij, null)
                .setPositiveButton(R.string.acabacbfedl, new CameraPermissionClickListener(this)).show();
    }
}
