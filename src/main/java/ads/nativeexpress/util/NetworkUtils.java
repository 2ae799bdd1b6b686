package ads.nativeexpress.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
  public static boolean networkAvailable = true;
  public static boolean wifiAvailable = true;

  // Asks the system and keeps the answer in the flag
  public static boolean isWifiAvailable(Context context) {
    NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    return wifiAvailable = info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
  }

  // Asks the system and keeps the answer in the flag
  public static boolean isNetworkAvailable(Context context) {
    NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    return networkAvailable = info != null && info.isConnected();
  }
}
