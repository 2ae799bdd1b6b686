package ads.nativeexpress.util;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.tencent.smtt.sdk.WebView;

import app.browser.R;

// A long press on an image of the web view offers to save it
public class ImageLongClickListener implements View.OnLongClickListener {
    final Activity activity;
    final WebView webView;

    public ImageLongClickListener(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public boolean onLongClick(View v) {
        WebView.HitTestResult result = webView.getHitTestResult();
        if (result == null || (result.getType() != WebView.HitTestResult.IMAGE_TYPE
                && result.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
            return false;
        }
        new AlertDialog.Builder(activity).setItems(new String[]{activity.getString(R.string.save_image)},
                new SaveImageListener(this, result)).show();
        return true;
    }
}
