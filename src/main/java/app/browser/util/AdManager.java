package app.browser.util;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ads.nativeexpress.util.NativeExpressHolder;

public class AdManager {
    private static final AdManager instance = new AdManager();
    private final NativeExpressHolder holder = new NativeExpressHolder();

    public static AdManager getInstance() {
        return instance;
    }

    // Returns the ad loaded before (or null) and loads the next one
    public TTNativeExpressAd getAd(Activity activity, String slotId) {
        TTNativeExpressAd ad = holder.ad;
        holder.ad = null;
        holder.load(activity, slotId);
        return ad;
    }
}
