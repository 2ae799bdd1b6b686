/*
 * Runnable that turns url into a Bitmap and saves it to the system gallery with the given mode.
 */
package ads.nativeexpress.util;

import android.app.Activity;
import android.graphics.Bitmap;

import app.codec.StringDecoder;

class ImageSaveTask implements Runnable {
    final String url;
    final Activity activity;
    final int mode;

    ImageSaveTask(String url, Activity activity, int mode) {
        this.url = url;
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        Bitmap bitmap;
        // When url contains the decoded marker, the second comma-separated field is decoded as
        // base64 image data. A url with no comma then throws ArrayIndexOutOfBoundsException. Any
        // other url is fetched through ImageUtils.getBitmap.
        if (url.contains(StringDecoder.decodeText(""))) {
            String[] arr = url.split(",");
            bitmap = ImageUtils.base64ToBitmap(arr[1]);
        } else {
            bitmap = ImageUtils.getBitmap(activity, url);
        }
        ImageUtils.saveToSystemGallery(activity, bitmap, mode);
    }
}
