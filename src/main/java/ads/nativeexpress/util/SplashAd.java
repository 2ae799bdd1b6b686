/*
 * Splash page that shows a splash ad in a given container and then moves on. load arms a MSG_JUMP
 * message on the handler before it requests the ad with the same timeout. handleMsg jumps when
 * that message arrives, unless jumped is already set. destroy clears the container, which only
 * load assigns, so load must run first.
 */
package ads.nativeexpress.util;

import android.app.Activity;
import android.os.Message;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

import app.browser.AppSettings;

public class SplashAd extends SplashPage implements MessageListener {
    final WeakHandler handler = new WeakHandler(this);
    RelativeLayout container;
    boolean jumped;
    private TTAdNative adNative;
    private static final int MSG_JUMP = 1;
    /**
     * Used both as the fallback delay and as the SDK load timeout, in milliseconds.
     */
    public int timeoutMillis = 5000;

    public SplashAd(Activity activity) {
        super(activity);
    }

    @Override
    public void load(RelativeLayout container) {
        this.container = container;
        this.adNative = AdHelper.get().createAdNative(activity);

        // Falls back to jumping on if the splash ad has not arrived in time
        handler.sendEmptyMessageDelayed(MSG_JUMP, timeoutMillis);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppSettings.splashCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(ActivityNavigator.IMAGE_WIDTH, ActivityNavigator.IMAGE_HEIGHT)
                .build();


        // The request is sent after the timeout is armed, so a slow or failed load still leads to
        // a jump once timeoutMillis has passed.
        this.adNative.loadSplashAd(adSlot, new SplashAdLoadListener(this), this.timeoutMillis);
    }

    @Override
    protected void jump() {

        super.jump();

    }

    @Override
    public void destroy() {

        this.container.removeAllViews();
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case MSG_JUMP:
                // Skips the jump when jumped is already true.
                if (!this.jumped) {
                    this.jump();
                }
                break;
        }
    }

}
