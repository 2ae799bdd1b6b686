/*
 * Turns each DECODE message's frame bytes and size into a ZXing bitmap and posts exactly one reply
 * per frame: MSG_DECODE_SUCCEEDED with the Result, or MSG_DECODE_FAILED.
 */
package app.mobile.browser.qrscan.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import app.mobile.browser.qrscan.activity.CaptureActivity;

import java.util.Hashtable;

// Runs on the decode thread: decodes one NV21 preview frame, answers the CaptureHandler.
final class DecodeHandler extends Handler {
    static final int DECODE = 1;
    final CaptureHandler captureHandler;
    private final MultiFormatReader reader = new MultiFormatReader();

    DecodeHandler(CaptureHandler captureHandler, Looper looper, Hashtable<DecodeHintType, Object> hints) {
        super(looper);
        this.captureHandler = captureHandler;
        this.reader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        // Other message codes get no reply, so no new frame is requested for them.
        if (message.what != DECODE) {
            return;
        }
        int width = message.arg1;
        int height = message.arg2;
        // Only the first width * height bytes, the NV21 luminance plane, are read, covering the
        // full frame with no crop and no mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource((byte[]) message.obj, width, height, 0, 0, width, height, false);
        Result result = null;
        try {
            result = this.reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
        } finally {
            // Reset runs whether or not decoding threw, so state kept by decodeWithState does not
            // carry into the next frame.
            this.reader.reset();
        }
        if (result != null) {
            Message.obtain(this.captureHandler, CaptureActivity.MSG_DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            Message.obtain(this.captureHandler, CaptureActivity.MSG_DECODE_FAILED).sendToTarget();
        }
    }
}
