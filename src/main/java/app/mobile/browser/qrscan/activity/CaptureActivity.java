/*
 * Scans a QR code either from the live camera preview or from an image picked from the gallery.
 * The camera path goes through CameraManager and CaptureHandler, and decoded results reach
 * handleDecode. That method beeps or vibrates, posts the text as an open-URL event on the
 * EventBus, then finishes. The gallery path is different: onActivityResult resolves a file path
 * into imagePath, then DecodeRunnable runs scanningImage on a pool thread. It posts the outcome to
 * resultHandler, which delivers it to handleMsg on the main thread. The lifecycle order matters:
 * onResume opens the camera once a surface exists, and onPause turns the flash off before the
 * camera driver is closed.
 */
package app.mobile.browser.qrscan.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.codec.StringDecoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import app.browser.R;
import app.mobile.browser.qrscan.camera.CameraManager;
import app.mobile.browser.qrscan.decoding.BitmapLuminanceSource;
import app.mobile.browser.qrscan.decoding.CaptureHandler;
import app.mobile.browser.qrscan.view.ViewfinderView;
import app.browser.MainApplication;
import ads.nativeexpress.util.ResultEvent;
import ads.nativeexpress.util.EventBus;
import ads.nativeexpress.util.ThreadPoolHolder;
import ads.nativeexpress.util.UriPathUtils;
import ads.nativeexpress.util.WeakHandler;
import ads.nativeexpress.util.MessageListener;
import ads.nativeexpress.util.ActivityNavigator;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, MessageListener {
    /**
     * These what-codes are shared with DecodeRunnable and dispatched in handleMsg.
     */
    public static final int MSG_DECODE_SUCCEEDED = 101;
    public static final int MSG_DECODE_FAILED = 102;
    private static final float BEEP_VOLUME = 0.1F;
    private static final long VIBRATE_MILLIS = 200L;
    /**
     * This is package-private so ImagePickClickListener can start the picker with it and
     * onActivityResult can recognise the reply.
     */
    static final int REQUEST_PICK_IMAGE = 100;
    private ViewfinderView viewfinderView;
    /**
     * Set once the preview surface exists, and cleared when it is destroyed; it decides whether
     * onResume can open the camera immediately or must wait for surfaceCreated.
     */
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private boolean playBeep;
    private boolean vibrate;
    private MediaPlayer mediaPlayer;
    private CaptureHandler captureHandler;
    /**
     * Rewinds the beep after each play so the prepared player can be started again.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new RestartOnCompletion(this);
    private RelativeLayout closeLayout;
    private RelativeLayout flashLayout;
    private TextView albumText;
    private Bitmap scanBitmap;
    private ProgressDialog progressDialog;
    /**
     * Receives the messages from DecodeRunnable and forwards them to handleMsg through the
     * MessageListener interface.
     */
    Handler resultHandler = new WeakHandler(this);
    String imagePath;
    /**
     * Package-private because FlashToggleListener flips it before calling light().
     */
    boolean flashOn = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dgddbcdfehi);
        CameraManager.init(this.getApplication());
        this.viewfinderView = this.findViewById(R.id.viewfinder_content);
        this.closeLayout = this.findViewById(R.id.rl_left);
        this.flashLayout = this.findViewById(R.id.rl_middle);
        this.albumText = this.findViewById(R.id.tv_right);
        this.closeLayout.setOnClickListener(new CloseClickListener(this));
        this.flashLayout.setOnClickListener(new FlashToggleListener(this));
        this.albumText.setOnClickListener(new ImagePickClickListener(this));
        this.hasSurface = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == REQUEST_PICK_IMAGE) {
            // With RESULT_OK, data is expected to be non-null here; the picked URI is turned into
            // a file path for scanningImage.
            Uri uri = data.getData();
            this.imagePath = UriPathUtils.getRealPathFromUri(this, uri);
            // The dialog is created once and reused for later picks; it is not cancelable, so it
            // stays up until handleMsg dismisses it.
            if (this.progressDialog == null) {
                this.progressDialog = new ProgressDialog(this);
            }

            this.progressDialog.setMessage(StringDecoder.decodeText(""));
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            ThreadPoolHolder.getThreadProxyPool().execute(new DecodeRunnable(this));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on a worker thread via DecodeRunnable. It returns null for an empty path or when the
     * reader cannot find, checksum or parse a code.
     */
    public Result scanningImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        } else {
            Hashtable hints = new Hashtable();
            hints.put(DecodeHintType.CHARACTER_SET, StringDecoder.decodeText(""));
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first decode only fills outWidth and outHeight, without allocating pixels.
            options.inJustDecodeBounds = true;
            this.scanBitmap = BitmapFactory.decodeFile(path, options);
            options.inJustDecodeBounds = false;
            // Downsamples so the decoded height is roughly 200 px: a 1000 px tall image gives 5,
            // while a 150 px one gives 0, which is raised to 1 below.
            int sampleSize = (int)((float)options.outHeight / 200.0F);
            if (sampleSize <= 0) {
                sampleSize = 1;
            }

            options.inSampleSize = sampleSize;
            this.scanBitmap = BitmapFactory.decodeFile(path, options);
            BitmapLuminanceSource source = new BitmapLuminanceSource(this.scanBitmap);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            QRCodeReader reader = new QRCodeReader();

            try {
                return reader.decode(binaryBitmap, hints);
            } catch (NotFoundException e) {
                e.printStackTrace();
            } catch (ChecksumException e) {
                e.printStackTrace();
            } catch (FormatException e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = this.findViewById(R.id.scanner_view);
        SurfaceHolder holder = surfaceView.getHolder();
        // After a pause with the surface still alive, no surfaceCreated callback will arrive, so
        // the camera must be opened here; otherwise this activity waits for the callback.
        if (this.hasSurface) {
            this.initCamera(holder);
        } else {
            holder.addCallback(this);
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        this.decodeFormats = null;
        this.characterSet = null;
        this.playBeep = true;
        AudioManager audioManager = (AudioManager)this.getSystemService(StringDecoder.decodeText(""));
        // The beep is used only in normal ringer mode; silent and vibrate modes keep just the
        // vibration.
        if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            this.playBeep = false;
        }

        this.initBeepSound();
        this.vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The torch is switched off through light() while the camera is still open, which is why
        // this comes before closeDriver.
        if (this.flashOn) {
            this.flashOn = !this.flashOn;
            this.light();
        }

        // This stops the decode loop before the driver closes; clearing the field lets initCamera
        // build a fresh handler on the next resume.
        if (this.captureHandler != null) {
            this.captureHandler.quitSynchronously();
            this.captureHandler = null;
        }

        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Called for results from the camera path. An empty text shows a toast; otherwise the text is
     * broadcast as an open-URL event. The activity finishes in both cases.
     */
    public void handleDecode(Result result, Bitmap barcode) {
        this.playBeepSoundAndVibrate();
        String text = result.getText();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, StringDecoder.decodeText(""), Toast.LENGTH_SHORT).show();
        } else {
            ResultEvent<String> event = new ResultEvent<>(MainApplication.openUrlEventCode);
            event.setData(text);
            EventBus.sendEvent(event);
        }

        this.finish();
    }

    /**
     * Open failures are swallowed, leaving no CaptureHandler, so the preview shows but nothing is
     * decoded.
     */
    private void initCamera(SurfaceHolder holder) {
        try {
            CameraManager.get().openDriver(holder);
        } catch (IOException e) {
            return;
        } catch (RuntimeException e) {
            return;
        }

        // The null check prevents a second handler when both onResume and surfaceCreated reach
        // this method.
        if (this.captureHandler == null) {
            this.captureHandler = new CaptureHandler(this, this.decodeFormats, this.characterSet);
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard makes a repeated callback for an already known surface a no-op.
        if (!this.hasSurface) {
            this.hasSurface = true;
            this.initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return this.viewfinderView;
    }

    /**
     * This returns null before the camera has opened or after onPause.
     */
    public Handler getHandler() {
        return this.captureHandler;
    }

    public void drawViewfinder() {
        this.viewfinderView.drawViewfinder();
    }

    private void initBeepSound() {
        // Only one player is built per activity, and only when beeping is allowed; setting the
        // volume control stream to STREAM_MUSIC lets the hardware volume keys adjust the beep.
        if (this.playBeep && this.mediaPlayer == null) {
            this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.mediaPlayer.setOnCompletionListener(this.beepListener);
            AssetFileDescriptor descriptor = this.getResources().openRawResourceFd(R.raw.ddaffchfeip);

            try {
                this.mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                descriptor.close();
                this.mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                this.mediaPlayer.prepare();
            } catch (IOException e) {
                // Dropping the player makes playBeepSoundAndVibrate skip the sound but still
                // vibrate.
                this.mediaPlayer = null;
            }

        }
    }

    private void playBeepSoundAndVibrate() {
        if (this.playBeep && this.mediaPlayer != null) {
            this.mediaPlayer.start();
        }

        // The vibrate flag is set to true on every resume, so a successful camera scan always
        // vibrates for 200 ms.
        if (this.vibrate) {
            Vibrator vibrator = (Vibrator)this.getSystemService(StringDecoder.decodeText(""));
            vibrator.vibrate(VIBRATE_MILLIS);
        }

    }

    /**
     * The caller must already have flipped flashOn; this method only applies that state to the
     * button image and the camera flash mode. It requires CameraManager to hold an open camera.
     */
    final void light() {
        Camera camera = CameraManager.getCamera();
        if (this.flashOn) {
            this.flashLayout.setBackground(this.getResources().getDrawable(R.drawable.ghjibbhiejk));
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(StringDecoder.decodeText(""));
            camera.setParameters(parameters);
        } else {
            this.flashLayout.setBackground(this.getResources().getDrawable(R.drawable.egfdiagiecs));
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode("off");
            camera.setParameters(parameters);
        }

    }

    /**
     * Handles gallery-decode results on the main thread. A success with text opens the URL
     * directly through ActivityNavigator, rather than through the EventBus as handleDecode does.
     * Every outcome finishes the activity and dismisses the progress dialog.
     */
    @Override
    public void handleMsg(Message message) {
        String failedText = StringDecoder.decodeText("");
        switch(message.what) {
            case MSG_DECODE_SUCCEEDED:
                String url = (String)message.obj;
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(this, failedText, Toast.LENGTH_SHORT).show();
                } else {
                    ActivityNavigator.openUrl(this, url);
                }

                this.finish();
                if (this.progressDialog != null) {
                    this.progressDialog.dismiss();
                }
                break;
            case MSG_DECODE_FAILED:
                Toast.makeText(this, failedText, Toast.LENGTH_SHORT).show();
                this.finish();
                if (this.progressDialog != null) {
                    this.progressDialog.dismiss();
                }
        }

    }
}
