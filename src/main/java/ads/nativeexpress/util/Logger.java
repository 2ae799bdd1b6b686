package ads.nativeexpress.util;

import android.util.Log;

public class Logger {
    private static boolean debugEnabled;

    public static void log(String str, String msg) {
        log(str, msg, null);
    }

    public static void log(String str, String msg, Throwable e) {
        if (debugEnabled) {
            if (e != null) {
                Log.e(str, msg, e);
            } else {
                Log.i(str, msg);
            }
        }
    }

    public static void errorLog(String str, String msg) {
        errorLog(str, msg, null);
    }

    public static void errorLog(String str, String msg, Throwable e) {
        if (debugEnabled) {
            if (e != null) {
                Log.e(str, msg, e);
            } else {
                Log.e(str, msg);
            }
        }
    }

    public static void errorLog(String str, Throwable e) {
        if (debugEnabled && e != null) {
            Log.e(str, str, e);
        }
    }

    public static void e(String msg) {
        if (debugEnabled) {
            Log.e("spn", msg);
        }
    }

    public static void e(Throwable e) {
        if (debugEnabled) {
            Log.e("spn", "", e);
        }
    }
}
