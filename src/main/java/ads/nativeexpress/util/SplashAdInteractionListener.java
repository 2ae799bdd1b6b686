/*
 * Reacts to splash ad events from the ad SDK. A skip or the countdown running out both call jump
 * on the load listener's splashAd to leave the ad, and clicks and shows are ignored.
 */
package ads.nativeexpress.util;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

class SplashAdInteractionListener implements TTSplashAd.AdInteractionListener {
    final SplashAdLoadListener loadListener;

    SplashAdInteractionListener(SplashAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked(View view, int type) {
    }

    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onAdSkip() {
        loadListener.splashAd.jump();
    }

    @Override
    public void onAdTimeOver() {
        loadListener.splashAd.jump();
    }
}
