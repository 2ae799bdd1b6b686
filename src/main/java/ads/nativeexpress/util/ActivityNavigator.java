package ads.nativeexpress.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Hashtable;

import app.browser.MainApplication;

public class ActivityNavigator {
    public static final int IMAGE_WIDTH = 1080;
    public static final int IMAGE_HEIGHT = 1920;
    public static int screenWidth;
    public static int screenHeight;
    public static int statusBarHeight;
    // the width of the screen in dp, the size asked of express ads
    public static int adSize;
    // what isDownloadUrl learnt of a download: the file name for each url
    private static final Hashtable<String, String> localNames = new Hashtable<>();

    public static void initApp(Application application) {
        Resources resources = application.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = id > 0 ? resources.getDimensionPixelSize(id) : 0;
        adSize = (int) (screenWidth / metrics.density);
    }

    public static void showToast(Context context, String message) {
        AppConfig.runInMainThread(new ContextToastRunnable(context, message));
    }

    public static void putEndLocalName(String url, String name) {
        localNames.put(url, name);
    }

    public static String getLocalName(String url) {
        String name = localNames.get(url);
        return name == null ? url.substring(url.lastIndexOf('/') + 1) : name;
    }

    public static void goActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    // Opens the url in the main web view
    public static void openUrl(Activity activity, String url) {
        ResultEvent<String> event = new ResultEvent<>(MainApplication.openUrlEventCode);
        event.setData(url);
        EventBus.sendEvent(event);
    }
}
