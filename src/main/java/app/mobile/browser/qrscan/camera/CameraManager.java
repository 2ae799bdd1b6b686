/*
 * Keeps one camera and its preview state behind a singleton; get returns null until init has
 * created it. openDriver opens the camera and records its preview size. startPreview and
 * stopPreview toggle the previewing flag. requestPreviewFrame arms a one-shot callback that hands
 * a single frame to a Handler, so every further frame needs a new request. The camera field is
 * static, so closeDriver and getCamera act on the same device that openDriver opened.
 */
package app.mobile.browser.qrscan.camera;

import android.app.Application;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {
    private static CameraManager cameraManager;
    private static Camera camera;
    private final Application context;
    private final PreviewCallback previewCallback = new PreviewCallback(this);
    Camera.Size previewSize;
    private boolean previewing;

    private CameraManager(Application context) {
        this.context = context;
    }

    public static void init(Application context) {
        // Only the first call stores a context; later calls keep the existing instance and ignore
        // their argument.
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public static Camera getCamera() {
        return camera;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        // A second call while the camera is open does nothing, so the holder and preview size from
        // the first call stay in place.
        if (camera == null) {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            this.previewSize = camera.getParameters().getPreviewSize();
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !this.previewing) {
            camera.startPreview();
            this.previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && this.previewing) {
            // The callback and its handler are cleared before stopping, so a frame already
            // requested is not delivered after the stop.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            this.previewCallback.setHandler(null, 0);
            this.previewing = false;
        }
    }

    // The next preview frame goes to handler as Message(what, width, height, NV21 bytes).
    public void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && this.previewing) {
            this.previewCallback.setHandler(handler, what);
            camera.setOneShotPreviewCallback(this.previewCallback);
        }
    }

    // A centred square on the screen, three quarters of its shorter side.
    public Rect getFramingRect() {
        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        // For a 1080 × 1920 screen: side = 1080 * 3 / 4 = 810, left = 135, top = 555, giving
        // Rect(135, 555, 945, 1365).
        int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 3 / 4;
        int left = (metrics.widthPixels - side) / 2;
        int top = (metrics.heightPixels - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }
}
