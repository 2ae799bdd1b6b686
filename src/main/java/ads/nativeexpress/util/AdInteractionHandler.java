/*
 * Receives click, creative-click and show callbacks for a native ad from the ad SDK; every
 * callback body is empty, so these events change nothing, and the holder is stored but not read
 * here.
 */
package ads.nativeexpress.util;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;

class AdInteractionHandler implements TTNativeAd.AdInteractionListener {
    final NativeExpressHolder holder;

    AdInteractionHandler(NativeExpressHolder holder) {
        this.holder = holder;
    }

    public void onAdClicked(View view, TTNativeAd ad) {
    }

    public void onAdCreativeClick(View view, TTNativeAd ad) {

    }

    public void onAdShow(TTNativeAd ad) {

    }
}
