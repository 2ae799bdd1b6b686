/*
 * Receives loaded interaction ads and keeps the first one in AdHelper.interactionAd. It then
 * renders that ad and shows it over the activity given at construction. Load errors are ignored.
 */
package ads.nativeexpress.util;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class ExpressInteractionAdListener implements TTAdNative.NativeExpressAdListener {
    final Activity activity;

    ExpressInteractionAdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> adList) {
        // A null or empty list leaves the previous interactionAd in place and shows nothing.
        if (adList == null || adList.size() == 0) {
            return;
        }
        AdHelper.interactionAd = adList.get(0);
        AdHelper.bindAdListener(AdHelper.interactionAd);
        // Render is requested before the ad is shown over the activity.
        AdHelper.interactionAd.render();
        AdHelper.interactionAd.showInteractionExpressAd(activity);
    }
}
