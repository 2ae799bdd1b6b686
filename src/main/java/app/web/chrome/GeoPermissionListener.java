/*
 * Dialog click listener that grants geolocation to the origin it was built with: each click calls
 * the callback with that origin, true for allow and true for retain.
 */
package app.web.chrome;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

//地理位置权限
class GeoPermissionListener implements DialogInterface.OnClickListener {
    final ChromeClient chromeClient;
    final GeolocationPermissionsCallback callback;
    final String origin;

    GeoPermissionListener(ChromeClient chromeClient, GeolocationPermissionsCallback callback, String origin) {
        this.chromeClient = chromeClient;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.invoke(origin, true, true);
    }
}
