/*
 * Checks whether the device camera can be opened by opening it once and releasing it at once; any
 * exception from Camera.open() is treated as unavailable.
 */
package app.mobile.browser.qrscan.activity;

import android.hardware.Camera;

public class CameraChecker {
    public static boolean isCameraAvailable() {
        boolean canUse = false;
        Camera camera = null;

        try {
            camera = Camera.open();
            canUse = true;
        } catch (Exception e) {
        }

        // Releasing is required because an open camera stays locked for other users until
        // released.
        if (canUse && camera != null) {
            camera.release();
        }

        return canUse;
    }
}
