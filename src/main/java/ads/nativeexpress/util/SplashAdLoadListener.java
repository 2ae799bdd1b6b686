/*
 * Ends or fills the splash screen depending on the ad load result. On error or timeout it marks
 * the SplashAd as jumped and calls jump. On success it clears the SplashAd handler's pending work
 * and puts the ad's splash view into the container.
 */
package ads.nativeexpress.util;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import app.browser.AppSettings;

class SplashAdLoadListener implements TTAdNative.SplashAdListener {
    final SplashAd splashAd;

    SplashAdLoadListener(SplashAd splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void onError(int code, String message) {
        // jumped is set before anything else on every path, including a successful load.
        splashAd.jumped = true;
        splashAd.jump();
    }

    @Override
    public void onTimeout() {
        splashAd.jumped = true;
        splashAd.jump();
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        splashAd.jumped = true;
        // A null token clears every pending callback and message on the splash handler.
        splashAd.handler.removeCallbacksAndMessages(null);
        // A null ad, or ads switched off after the request, still ends the splash through jump.
        if (ad == null || !AppSettings.adEnabled) {
            splashAd.jump();
            return;
        }
        // 获取SplashView
        View view = ad.getSplashView();
        splashAd.container.removeAllViews();
        // 把SplashView 添加到ViewGroup中
        splashAd.container.addView(view);
        // 设置SplashView的交互监听器
        ad.setSplashInteractionListener(new SplashAdInteractionListener(this));
    }
}
