/*
 * Checks and requests runtime permissions; requestPermissions asks the system only when
 * hasPermissions reports that not all listed permissions are granted.
 */
package ads.nativeexpress.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import app.codec.StringDecoder;

public class PermissionUtils {
  public static boolean hasPermissions(Context context, String[] permissions) {
    // Stays false for a null context, a null or empty array, or an array whose entries are all
    // null or empty.
    boolean isPermission = false;
    if(context != null && permissions != null && permissions.length > 0) {
      for(String permission : permissions) {
        if(permission != null && !permission.equals("")) {
          isPermission = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
          Log.i(StringDecoder.decodeText(""), permission + ":" + isPermission);
          // Stops at the first denied permission, so the result is true only when every non-empty
          // entry is granted.
          if(!isPermission) break;
        }
      }
    }

    return isPermission;
  }

  public static void requestPermissions(Context context, String[] permissions, int requestCode) {
    // The context is cast to Activity, so callers must pass an Activity.
    if(context != null && permissions != null && permissions != null && permissions.length > 0 && !hasPermissions(context, permissions)) {
      ((Activity)context).requestPermissions(permissions, requestCode);
    }

  }
}
