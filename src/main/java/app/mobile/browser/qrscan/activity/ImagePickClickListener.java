package app.mobile.browser.qrscan.activity;

import android.content.Intent;
import android.view.View;

import app.codec.StringDecoder;

class ImagePickClickListener implements View.OnClickListener {
    final CaptureActivity this$0;

    ImagePickClickListener(CaptureActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(StringDecoder.decodeText(""));
        intent.setType(StringDecoder.decodeText(""));
        Intent chooser = Intent.createChooser(intent, StringDecoder.decodeText(""));
        this.this$0.startActivityForResult(chooser, 100);
    }
}
