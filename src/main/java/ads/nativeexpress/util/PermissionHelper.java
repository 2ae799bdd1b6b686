/*
 * Checks and requests runtime permissions, reporting through Callback whether every requested
 * permission was already granted when asked.
 */
package ads.nativeexpress.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.codec.StringDecoder;

public class PermissionHelper {
    private static String[] permissions = {StringDecoder.decodeText(""), StringDecoder.decodeText("")};
    private static int requestCode = 2;

    /**
     * True only when the permission is granted to this context at the time of the call.
     */
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Calls back false right after starting a request if any listed permission is missing. It
     * calls back true when all are granted, or when the device is below API 23, where grants
     * happen at install time. An empty list counts as all granted, and a null context returns
     * without calling back. The user's answer to a request arrives later in the Activity's
     * onRequestPermissionsResult under request code 1, not through this callback.
     */
    public static void requestPermissions(Context context, Callback callback, String... requestPermissions) {
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean havePermissionToRequest = false;
            for (String permission: requestPermissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    havePermissionToRequest = true;
                    break;
                }
            }
            if (havePermissionToRequest) {
                // The request needs an Activity, so any other Context type throws
                // ClassCastException here.
                ActivityCompat.requestPermissions(((Activity) context), requestPermissions, 1);
                if (callback != null) {
                    callback.call(false);
                }
            } else if (callback != null) {
                callback.call(true);
            }
        } else if (callback != null) {
            callback.call(true);
        }
    }
}
