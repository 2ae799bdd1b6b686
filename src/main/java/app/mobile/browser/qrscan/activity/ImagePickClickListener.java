/*
 * Opens a system chooser for picking an image; the result returns to
 * CaptureActivity.onActivityResult under REQUEST_PICK_IMAGE.
 */
package app.mobile.browser.qrscan.activity;

import android.content.Intent;
import android.view.View;

import app.codec.StringDecoder;

class ImagePickClickListener implements View.OnClickListener {
    final CaptureActivity activity;

    ImagePickClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(StringDecoder.decodeText(""));
        intent.setType(StringDecoder.decodeText(""));
        Intent chooser = Intent.createChooser(intent, StringDecoder.decodeText(""));
        // The result is handled by CaptureActivity.onActivityResult, which decodes the chosen
        // image on a worker thread.
        this.activity.startActivityForResult(chooser, CaptureActivity.REQUEST_PICK_IMAGE);
    }
}
