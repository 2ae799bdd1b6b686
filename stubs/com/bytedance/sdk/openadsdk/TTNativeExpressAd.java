// Plain stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry serves.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * render and showInteractionExpressAd display nothing here, unlike the SDK.
 */
public class TTNativeExpressAd {
    private final View view;
    public boolean shown;

    TTNativeExpressAd(Context context) {
        view = PlainAdNative.placeholder(context);
    }

    public void render() {
    }

    public void showInteractionExpressAd(Activity activity) {
        shown = true;
    }

    public int getInteractionType() {
        return 0;
    }

    public View getExpressAdView() {
        return view;
    }
}
