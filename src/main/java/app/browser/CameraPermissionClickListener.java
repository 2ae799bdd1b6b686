/*
 * Dialog listener for the camera prompt, reaching MainActivity through the wrapped
 * CameraClickListener. It adds a random ad, requests permissions when the permission check fails,
 * and then opens the camera.
 */
package app.browser;

import android.content.DialogInterface;

import app.codec.StringDecoder;

import ads.nativeexpress.util.AdHelper;
import ads.nativeexpress.util.PermissionHelper;

class CameraPermissionClickListener implements DialogInterface.OnClickListener {
    final CameraClickListener cameraClickListener;
    CameraPermissionClickListener(CameraClickListener cameraClickListener) {
        this.cameraClickListener = cameraClickListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        AdHelper.addRandomAd(true, cameraClickListener.mainActivity.activity);
        if (!PermissionHelper.hasPermission(cameraClickListener.mainActivity, StringDecoder.decodeText(""))) {
            cameraClickListener.mainActivity.requestPermissions();
        }
        // openCamera is called in both branches, right after the request call when permission was
        // missing.
        cameraClickListener.mainActivity.openCamera();
    }
}
