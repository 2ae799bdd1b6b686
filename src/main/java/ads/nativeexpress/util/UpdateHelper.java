/*
 * Starts the update check and provides its two helpers: getStringContent fetches a URL body as
 * text, and getAppVersionCode reads the installed version code. On API 22 and above, show first
 * requests a permission if it is not yet granted. It then always starts an UpdateCheckTask on a
 * new thread without waiting for the user's answer.
 */
package ads.nativeexpress.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import app.codec.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateHelper {
    public static void show(final Activity activity, final String url, final boolean force) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            String permission = StringDecoder.decodeText("");
            int permissionResult = ActivityCompat.checkSelfPermission(activity, permission);
            if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                // Requests two permissions, with the checked one second, under request code 1.
                ActivityCompat.requestPermissions(activity, new String[]{StringDecoder.decodeText(""), permission}, 1);
            }
        }
        new Thread(new UpdateCheckTask(force, activity, url)).start();
    }

    /**
     * Reads the body into memory in 1 KB chunks and decodes it with the platform default charset.
     * Any exception returns an empty string instead of partial content. That includes the
     * IOException that getInputStream throws for an HTTP error status.
     */
    public static String getStringContent(String urlString) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            URL url = new URL(urlString);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            InputStream input = conn.getInputStream();
            byte[] b = new byte[1024];
            int len;
            while ((len = input.read(b)) != -1) {
                os.write(b, 0, len);
            }
            input.close();
            conn.disconnect();
        } catch (Exception e) {
            return "";
        }
        return os.toString();
    }

    /**
     * Returns 0 if the package lookup fails. The value comes from the int versionCode field,
     * widened to long.
     */
    public static long getAppVersionCode(Context context) {
        long appVersionCode = 0;
        try {
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            appVersionCode = packageInfo.versionCode;
        } catch (Exception ignored) {
        }
        return appVersionCode;
    }
}
