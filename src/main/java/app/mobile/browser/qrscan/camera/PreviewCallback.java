/*
 * Delivers one camera preview frame to the Handler set through CameraManager, tagged with the
 * stored message code and the recorded preview width and height.
 */
package app.mobile.browser.qrscan.camera;

import android.hardware.Camera;
import android.os.Handler;

final class PreviewCallback implements Camera.PreviewCallback {
    final CameraManager cameraManager;
    private Handler handler;
    private int what;

    PreviewCallback(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    void setHandler(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (this.handler != null) {
            Camera.Size size = this.cameraManager.previewSize;
            this.handler.obtainMessage(this.what, size.width, size.height, data).sendToTarget();
            // Clearing the handler makes each setHandler call good for one message only.
            this.handler = null;
        }
    }
}
