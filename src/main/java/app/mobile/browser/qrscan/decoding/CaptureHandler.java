/*
 * Runs the scan loop between the main thread and a background decode thread. The constructor
 * builds ZXing hints, starts the thread with a DecodeHandler on its looper, starts the preview and
 * requests the first frame. Each failed decode requests another frame. A success hands the result
 * to the activity and requests no further frame. quitSynchronously stops the preview before ending
 * the thread.
 */
package app.mobile.browser.qrscan.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

import app.mobile.browser.qrscan.activity.CaptureActivity;
import app.mobile.browser.qrscan.camera.CameraManager;

import java.util.Hashtable;
import java.util.Vector;

public final class CaptureHandler extends Handler {
    private final CaptureActivity activity;
    private final HandlerThread decodeThread;
    private final DecodeHandler decodeHandler;

    public CaptureHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        // Bound to the main looper so decode replies are handled on the UI thread, whichever
        // thread builds this handler.
        super(Looper.getMainLooper());
        this.activity = activity;
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
        if (decodeFormats != null) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        this.decodeThread = new HandlerThread(DecodeHandler.class.getSimpleName());
        this.decodeThread.start();
        this.decodeHandler = new DecodeHandler(this, this.decodeThread.getLooper(), hints);
        CameraManager.get().startPreview();
        CameraManager.get().requestPreviewFrame(this.decodeHandler, DecodeHandler.DECODE);
        activity.drawViewfinder();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case CaptureActivity.MSG_DECODE_SUCCEEDED:
                this.activity.handleDecode((Result) message.obj, null);
                break;
            case CaptureActivity.MSG_DECODE_FAILED:
                CameraManager.get().requestPreviewFrame(this.decodeHandler, DecodeHandler.DECODE);
                break;
        }
    }

    public void quitSynchronously() {
        CameraManager.get().stopPreview();
        this.decodeThread.quit();
        try {
            this.decodeThread.join();
        } catch (InterruptedException e) {
        }
        // Messages the decode thread posted before it quit are dropped here, so none reach the
        // activity afterwards.
        this.removeCallbacksAndMessages(null);
    }
}
