/*
 * Handles a choice in the menu for a long-pressed web element. An index below 3 saves the hit-test
 * URL through BitmapSaver with that index, and every choice closes the dialog.
 */
package ads.nativeexpress.util;

import android.content.DialogInterface;

import com.tencent.smtt.sdk.WebView;

class SaveImageListener implements DialogInterface.OnClickListener {
    final ImageLongClickListener longClickListener;

    final WebView.HitTestResult hitTestResult;

    SaveImageListener(ImageLongClickListener longClickListener, WebView.HitTestResult result) {
        this.longClickListener = longClickListener;
        hitTestResult = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = hitTestResult.getExtra();
        if (which < 3) BitmapSaver.saveBitmap(longClickListener.activity, url, which);
        dialog.cancel();
    }
}
