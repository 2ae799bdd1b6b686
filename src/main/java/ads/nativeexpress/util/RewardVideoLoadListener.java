/*
 * Once a reward video loads, attaches a RewardAdListener and shows the ad in the activity given at
 * construction. Errors and the two cache notices are ignored.
 */
package ads.nativeexpress.util;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {
    final Activity activity;

    RewardVideoLoadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // The interaction listener is attached before show, so it is already in place when
        // playback starts.
        ad.setRewardAdInteractionListener(new RewardAdListener(this));
        ad.showRewardVideoAd(activity);
    }

    @Override
    public void onRewardVideoCached() {
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
    }
}
