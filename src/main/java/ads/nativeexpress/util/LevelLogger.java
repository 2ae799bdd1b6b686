/*
 * Filters log calls by a single static level and writes the remaining ones under the tag spn; each
 * method logs only when logLevel is at least its own level.
 */
package ads.nativeexpress.util;

import android.util.Log;

import app.browser.BuildConfig;

public class LevelLogger {
  private static final int LEVEL_ERROR = 5;
  private static final int LEVEL_WARN = 4;
  private static final int LEVEL_INFO = 3;
  private static final int LEVEL_DEBUG = 2;
  private static final int LEVEL_VERBOSE = 1;
  public static final int LEVEL_NONE = 0;
  /**
   * Debug builds get 5, the highest level, so every method logs (for example d checks 5 >= 2);
   * other builds get 0, so no method logs.
   */
  private static int logLevel = BuildConfig.DEBUG ? LEVEL_ERROR : LEVEL_NONE;

  public static void v(String message) {
    if(logLevel >= LEVEL_VERBOSE) {
      Log.v("spn", message);
    }
  }

  public static void d(String message) {
    if(logLevel >= LEVEL_DEBUG) {
      Log.d("spn", message);
    }
  }

  public static void i(String message) {
    if(logLevel >= LEVEL_INFO) {
      Log.i("spn", message);
    }
  }

  public static void w(String message) {
    if(logLevel >= LEVEL_WARN) {
      Log.w("spn", message);
    }
  }

  public static void w(Throwable throwable) {
    if(logLevel >= LEVEL_WARN) {
      Log.w("spn", "", throwable);
    }
  }

  public static void w(String message, Throwable throwable) {
    // A null message suppresses the entry even when the level check passes; e with a message and
    // throwable does the same.
    if(logLevel >= LEVEL_WARN && message != null) {
      Log.w("spn", message, throwable);
    }
  }

  public static void e(String message) {
    if(logLevel >= LEVEL_ERROR) {
      Log.e("spn", message);
    }
  }

  public static void e(Throwable throwable) {
    if(logLevel >= LEVEL_ERROR) {
      Log.e("spn", "", throwable);
    }
  }

  public static void e(String message, Throwable throwable) {
    if(logLevel >= LEVEL_ERROR && message != null) {
      Log.e("spn", message, throwable);
    }
  }
}
