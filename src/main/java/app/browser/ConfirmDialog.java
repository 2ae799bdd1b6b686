package app.browser;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

// The exit dialog that shows an ad under its question
class ConfirmDialog extends MessageDialog {
    private TTNativeExpressAd ad;

    ConfirmDialog(MainActivity mainActivity) {
        super(mainActivity);
        setTitleEx(R.string.edeefeiaedq).setMessageEx(R.string.dacfbgchefo).setNegativeButton(mainActivity.getString(R.string.daeccdbfeij), null);
    }

    void setAd(TTNativeExpressAd ad) {
        this.ad = ad;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View adView = ad == null ? null : ad.getExpressAdView();
        if (adView != null) {
            addContentView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
