package ads.nativeexpress.util;

import android.app.Activity;
import android.content.Context;

public class BitmapSaver {
    public static void saveBitmap(Context context, String url, int which) {
        ThreadPoolHolder.getThreadProxyPool().execute(new ImageSaveTask(url, (Activity) context, which));
    }
}
