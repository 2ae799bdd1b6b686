package ads.nativeexpress.util;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

class SplashAdListener implements TTSplashAd.AdInteractionListener {
    final SplashAdListener2 outer;

    SplashAdListener(SplashAdListener2 SplashAdListener2) {
        this.outer = SplashAdListener2;
    }

    @Override
    public void onAdClicked(View view, int type) {
    }

    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onAdSkip() {
        outer.splashAd.jump();
    }

    @Override
    public void onAdTimeOver() {
        outer.splashAd.jump();
    }
}
