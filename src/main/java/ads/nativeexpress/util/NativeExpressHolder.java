package ads.nativeexpress.util;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

// Holds the express ad that the exit dialog shows
public class NativeExpressHolder {
    public TTNativeExpressAd ad;

    public void load(Context context, String slotId) {
        AdSlot slot = new AdSlot.Builder().setCodeId(slotId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(ActivityNavigator.adSize, 0)
                .build();
        AdHelper.get().createAdNative(context).loadNativeExpressAd(slot, new ExpressAdLoadListener(this, context));
    }
}
