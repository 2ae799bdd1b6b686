/*
 * Application subclass that sets up app-wide libraries at process start. It gives static access to
 * itself, a main-thread Handler, the main thread id and the display density. onCreate loads
 * AppSettings and stored config first, because the analytics pre-init and the ad start below read
 * those settings.
 */
package app.browser;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.multidex.MultiDex;

import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.commonsdk.UMConfigure;

import ads.nativeexpress.util.ActivityNavigator;
import ads.nativeexpress.util.AdHelper;
import ads.nativeexpress.util.ConfigStore;

public class MainApplication extends Application {
    /**
     * Set only in onCreate; getInstance throws IllegalStateException if called before that.
     */
    private static MainApplication instance = null;
    private static Handler mainHandler;
    private static int mainThreadId;
    /**
     * Mutable static flags shared across the app. OrientationTimer reads isPortrait on every tick.
     */
    public static boolean isPortrait = true;
    public static boolean isVideoFullScreen = false;
    public static int videoFullScreenEventCode = 332341;
    public static int repeatVideoAdEventCode = 33231;
    public static int openUrlEventCode = 33221;
    public static float displayDensity;

    public static Handler getHandler() {
        return mainHandler;
    }

    public static Context getContext() {
        return getInstance();
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }

    public static MainApplication getInstance() {
        if (instance == null) {
            throw new IllegalStateException();
        } else {
            return instance;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can load
        // on pre-Lollipop devices.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppSettings.init();
        ConfigStore.getAllConfig(this);
        FileDownloader.init(getApplicationContext());
        // The analytics pre-init is skipped entirely when no app key is configured.
        if (!AppSettings.umengAppKey.equals("")) {
            UMConfigure.preInit(this, AppSettings.umengAppKey, getString(R.string.umeng_channel));
        }

        instance = this;
        mainThreadId = android.os.Process.myTid();
        // onCreate runs on the main thread, so this Handler binds to the main Looper.
        mainHandler = new Handler();
        displayDensity = getResources().getDisplayMetrics().density;
        ActivityNavigator.initApp(this);
        // The ad SDK starts only when ads are enabled in AppSettings.
        if (AppSettings.adEnabled) {
            AdHelper.init(this);
        }
    }
}
