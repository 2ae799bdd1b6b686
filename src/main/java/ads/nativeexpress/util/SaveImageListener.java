package ads.nativeexpress.util;

import android.content.DialogInterface;

import com.tencent.smtt.sdk.WebView;

class SaveImageListener implements DialogInterface.OnClickListener {
    final WebViewActivity outer;

    final WebView.HitTestResult hitTestResult;

    SaveImageListener(WebViewActivity webViewActivity, WebView.HitTestResult result) {
        outer = webViewActivity;
        hitTestResult = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = hitTestResult.getExtra();
        if (which < 3) BitmapSaver.saveBitmap(outer.context, url, which);
        dialog.cancel();
    }
}
