package ads.nativeexpress.util;

import android.content.Context;

public class NetworkUtils {
  public static boolean networkAvailable = true;
  public static boolean wifiAvailable = true;

  // Reports the stored flag; the context is not queried.
  public static boolean isWifiAvailable(Context context) {
    return wifiAvailable;
  }

  // Reports the stored flag; the context is not queried.
  public static boolean isNetworkAvailable(Context context) {
    return networkAvailable;
  }
}
