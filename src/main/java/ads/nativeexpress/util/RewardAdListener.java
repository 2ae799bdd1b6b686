/*
 * Handles a rewarded video ad from the ad SDK. Closing the ad or a playback error both call
 * AdHelper.showRepeatAd, and every other event is ignored.
 */
package ads.nativeexpress.util;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class RewardAdListener implements TTRewardVideoAd.RewardAdInteractionListener {
    final RewardVideoLoadListener outer;

    RewardAdListener(RewardVideoLoadListener rewardAdLoader) {
        outer = rewardAdLoader;
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdVideoBarClick() {
    }

    @Override
    public void onAdClose() {
        AdHelper.showRepeatAd();
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onVideoError() {
        AdHelper.showRepeatAd();
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
    }

    @Override
    public void onSkippedVideo() {
    }
}
