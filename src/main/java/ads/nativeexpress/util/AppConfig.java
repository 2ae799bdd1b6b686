package ads.nativeexpress.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import app.browser.MainApplication;

public class AppConfig {
    // text zoom of the web view, in percent
    public static int defaultTextSize = 100;
    public static int textSize = defaultTextSize;

    public static Handler getHandler() {
        return MainApplication.getHandler();
    }

    public static Context getContext() {
        return MainApplication.getContext();
    }

    public static void runInMainThread(Runnable task) {
        if (android.os.Process.myTid() == MainApplication.getMainThreadId()) {
            task.run();
        } else {
            getHandler().post(task);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
