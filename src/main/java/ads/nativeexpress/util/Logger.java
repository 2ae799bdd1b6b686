/*
 * Static wrappers over android.util.Log that write only while the private debugEnabled flag is
 * true; the flag starts false.
 */
package ads.nativeexpress.util;

import android.util.Log;

public class Logger {
    private static boolean debugEnabled;

    public static void log(String tag, String msg) {
        log(tag, msg, null);
    }

    /**
     * With a throwable the message is logged at error level; without one it is logged at info
     * level.
     */
    public static void log(String tag, String msg, Throwable e) {
        if (debugEnabled) {
            if (e != null) {
                Log.e(tag, msg, e);
            } else {
                Log.i(tag, msg);
            }
        }
    }

    public static void errorLog(String tag, String msg) {
        errorLog(tag, msg, null);
    }

    public static void errorLog(String tag, String msg, Throwable e) {
        if (debugEnabled) {
            if (e != null) {
                Log.e(tag, msg, e);
            } else {
                Log.e(tag, msg);
            }
        }
    }

    /**
     * Uses the tag as the message too; a null throwable logs nothing.
     */
    public static void errorLog(String tag, Throwable e) {
        if (debugEnabled && e != null) {
            Log.e(tag, tag, e);
        }
    }

    /**
     * Both e overloads log under the fixed tag "spn".
     */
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
