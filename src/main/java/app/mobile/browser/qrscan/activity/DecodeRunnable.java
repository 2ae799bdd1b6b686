/*
 * Runs the picked-image decode off the main thread. It reads imagePath from the activity, logs the
 * text when a code is found, and sends either MSG_DECODE_SUCCEEDED with the text or
 * MSG_DECODE_FAILED to the activity's resultHandler.
 */
package app.mobile.browser.qrscan.activity;

import android.os.Message;

import app.codec.StringDecoder;

import com.google.zxing.Result;

import ads.nativeexpress.util.Logger;

class DecodeRunnable implements Runnable {
    final CaptureActivity activity;

    DecodeRunnable(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Result result = this.activity.scanningImage(this.activity.imagePath);
        if (result != null) {
            String logText = StringDecoder.decodeText("") + result.getText();
            Logger.log(StringDecoder.decodeText(""), logText);
            // A message is always sent, even on failure, because handleMsg is the only place that
            // dismisses the progress dialog and finishes the activity.
            Message message = new Message();
            message.what = CaptureActivity.MSG_DECODE_SUCCEEDED;
            message.obj = result.getText();
            this.activity.resultHandler.sendMessage(message);
        } else {
            Message message = new Message();
            message.what = CaptureActivity.MSG_DECODE_FAILED;
            this.activity.resultHandler.sendMessage(message);
        }

    }
}
