package app.browser.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

import ads.nativeexpress.util.ImageLongClickListener;

public class MediaHelper {
    public static void givePermission(Activity activity) {
        givePermission(activity, true);
    }

    // Asks the storage permission, and the camera permission too when withCamera
    public static void givePermission(Activity activity, boolean withCamera) {
        List<String> missing = new ArrayList<>();
        String[] permissions = withCamera
                ? new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}
                : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
        }
    }

    // A long press on an image offers to save it
    public static void enableImageSaveOnLongPress(Activity activity, WebView webView) {
        webView.setOnLongClickListener(new ImageLongClickListener(activity, webView));
    }
}
