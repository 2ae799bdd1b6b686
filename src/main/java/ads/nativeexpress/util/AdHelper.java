/*
 * Sets up the TT ad SDK once per process and loads ads into a given Activity: reward videos
 * through showFullAd and interaction popups through addPopupAd, with the two addRandomAd overloads
 * choosing between them. Each ad entry point returns early when AppSettings.adEnabled is false,
 * and get throws until init has run, so init must come before any load. Loaded ads are handed to
 * RewardVideoLoadListener or ExpressInteractionAdListener, and the latter keeps the shown popup in
 * the shared interactionAd field.
 */
package ads.nativeexpress.util;

import android.app.Activity;
import android.content.Context;

import app.codec.StringDecoder;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.browser.R;
import app.browser.AppSettings;
import app.browser.MainApplication;

import java.util.Hashtable;

public class AdHelper {
    private static Hashtable<String, String> cache = new Hashtable<>();
    /**
     * Set by doInit after TTAdSdk.init; get checks it, and it keeps a second call from
     * initialising the SDK again.
     */
    private static boolean initialized = false;
    /**
     * Last popup ad loaded by ExpressInteractionAdListener; each new successful load overwrites
     * it.
     */
    static TTNativeExpressAd interactionAd;
    /**
     * Lets the one-argument addRandomAd ignore its very first call in the process.
     */
    private static boolean firstCallDone = false;
    /**
     * Counts one-argument addRandomAd calls after the first; its remainders mod 7 and mod 4 pick
     * the ad.
     */
    private static int randomCounter = 0;

    /**
     * Returns the SDK's ad manager, or throws a RuntimeException carrying decoded text when init
     * has not run in this process.
     */
    public static TTAdManager get() {
        if (!initialized) {
            throw new RuntimeException(StringDecoder.decodeText(""));
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context applicationContext) {
        doInit(applicationContext);
    }

    private static void doInit(Context context) {
        if (!initialized) {
            // No init callback is passed, so the flag is set as soon as TTAdSdk.init returns.
            TTAdSdk.init(context, buildConfig(context), null);
            initialized = true;
        }
    }
    private static TTAdConfig buildConfig(Context applicationContext) {
        return new TTAdConfig.Builder()
                .appId(AppSettings.appId)
                .useTextureView(true)
                .appName(applicationContext.getString(R.string.app_name))
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                .directDownloadNetworkType(4)
                .supportMultiProcess(false)
                .build();
    }

    /**
     * Requests a portrait (1) reward video with a 500x500 dp express view. Nothing is shown here:
     * RewardVideoLoadListener shows the ad once it loads.
     */
    public static void showFullAd(final Activity activity) {
        if (!AppSettings.adEnabled) return;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppSettings.rewardVideoCodeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)//期望模板广告view的size,单位dp
                .setImageAcceptedSize(ActivityNavigator.IMAGE_WIDTH, ActivityNavigator.IMAGE_HEIGHT)
                .setOrientation(1)
                .build();
        AdHelper.get().createAdNative(activity).loadRewardVideoAd(adSlot, new RewardVideoLoadListener(activity));
    }

    static void showRepeatAd() {
        // repeatAdCount is stored as a string, so a non-numeric value throws
        // NumberFormatException. The event is posted only for a count above zero.
        if (Integer.parseInt(AppSettings.repeatAdCount) > 0) {
            EventBus.sendEvent(new ResultEvent<>(MainApplication.repeatVideoAdEventCode));
        }
    }

    /**
     * The 7 check runs first, so a counter that is a multiple of both wins the popup. Example:
     * counter 28 gives a popup, 8 gives a reward video, and 5 gives nothing.
     */
    public static void addRandomAd(final Activity activity) {
        if (!AppSettings.adEnabled) return;
        if (!firstCallDone) {
            firstCallDone = true;
            return;
        }
        randomCounter++;
        if ((randomCounter % 7) == 0) {
            addPopupAd(activity);
            return;
        }
        if ((randomCounter % 4) == 0) {
            showFullAd(activity);
        }
    }

    public static void addRandomAd(boolean repeat, final Activity activity) {
        if (!AppSettings.adEnabled) return;
        // Math.random()*10000+1 truncates to 1..10000, and mod 2 turns that into 0 or 1, so one of
        // the two branches always runs; repeat is not read.
        int type = (int) (Math.random() * 10000 + 1) % 2;
        if (type == 0) {
            addPopupAd(activity);
            return;
        }
        if (type == 1) {
            showFullAd(activity);
        }
    }

    /**
     * Asks for a single interaction ad whose width is two-thirds of ActivityNavigator.adSize and
     * whose height is adSize in dp. For example, an adSize of 300 gives 200x300.
     */
    public static void addPopupAd(final Activity activity) {
        if (!AppSettings.adEnabled) return;
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AppSettings.interactionCodeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(ActivityNavigator.adSize * 2 / 3, ActivityNavigator.adSize)//期望模板广告的大小,单位dp
                .setImageAcceptedSize(2, 3)
                .build();
        get().createAdNative(activity).loadInteractionExpressAd(adSlot, new ExpressInteractionAdListener(activity));
    }

    /**
     * Only reads the ad's interaction type; no listener is attached to the ad here.
     */
    static void bindAdListener(TTNativeExpressAd ad) {
        ad.getInteractionType();
    }
}
