/*
 * Checks the QR scanning path end to end, from MainActivity's QR icon through the camera
 * permission dialog to CaptureActivity. There a synthetic camera frame or an image picked from the
 * gallery is decoded, and the URL it carries must end up loaded in the main WebView. ZXing's
 * QRCodeWriter makes the codes, so each test knows the exact text to expect. Other tests cover the
 * failure toast for an image without a code, the flash toggle and the close button. tearDown stops
 * the capture handler and the camera driver, which CameraManager exposes statically, so the next
 * test can open them again.
 */
package app.mobile.browser.qrscan.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.browser.MainActivity;
import app.browser.R;
import app.mobile.browser.qrscan.camera.CameraManager;
import app.mobile.browser.qrscan.decoding.CaptureHandler;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import javax.imageio.ImageIO;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QrScanTest {
    /**
     * The expected value is passed through main.formatUrl, so the test does not depend on how the
     * uppercase scheme gets normalised.
     */
    static final String URL = "HTTP://127.0.0.1:8000/A";
    MainActivity main;
    CaptureActivity capture;

    @After
    public void tearDown() {
        // Each step is guarded because some tests never create the capture activity, its handler,
        // the camera or the main activity.
        if (capture != null && capture.getHandler() != null) ((CaptureHandler) capture.getHandler()).quitSynchronously();
        if (CameraManager.get() != null) CameraManager.get().closeDriver();
        if (main != null) EventBus.getDefault().unregister(main);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void launchMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only 50 ms of looper time, so the welcome countdown is still running when the test acts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    CaptureActivity capture(Intent intent) {
        // Only create and start run; openCamera then calls surfaceCreated by hand.
        return capture = Robolectric.buildActivity(CaptureActivity.class, intent).create().start().get();
    }

    void openCamera() {
        // Calls the SurfaceHolder callback directly, because Robolectric creates no real surface.
        capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.scanner_view)).getHolder());
    }

    void waitFinish() throws Exception {
        // Polls up to 250 times, idling the main looper and then sleeping 20 ms, about 5 s of real
        // time, so work done outside the main looper can finish.
        for (int i = 0; i < 250 && !capture.isFinishing(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(capture.isFinishing());
    }

    String loadedUrl() {
        return ((com.tencent.smtt.sdk.WebView) main.findViewById(R.id.webview1)).getUrl();
    }

    /**
     * Encodes URL into a size-by-size matrix in which get(x, y) is true for dark modules.
     */
    static BitMatrix qr(int size) throws Exception {
        return new QRCodeWriter().encode(URL, BarcodeFormat.QR_CODE, size, size);
    }

    // The gallery answers the pick with a document URI, or a plain media URI; MediaStore gives its file path.
    void pickImage(boolean withCode, Uri uri) throws Exception {
        BitMatrix m = qr(200);
        // Dark modules become black pixels only when withCode is set; otherwise the image is plain
        // white and holds no code.
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 200; y++)
            for (int x = 0; x < 200; x++)
                img.setRGB(x, y, withCode && m.get(x, y) ? 0xff000000 : 0xffffffff);
        File f = File.createTempFile("qrcode", ".png");
        ImageIO.write(img, "png", f);
        String path = f.getAbsolutePath();
        // Registers a provider for the media authority whose query returns the temp file's path
        // for id 42. The id comes from the selection argument when one is given, as for the
        // document URI, or else from the URI's last segment.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
                MatrixCursor c = new MatrixCursor(p);
                // The cursor's columns come from the caller's projection, so the single value
                // lands in whichever column was asked for.
                if ("42".equals(a != null ? a[0] : u.getLastPathSegment())) c.addRow(new Object[] {path});
                return c;
            }
            @Override public String getType(Uri u) { return null; }
            @Override public Uri insert(Uri u, ContentValues v) { return null; }
            @Override public int delete(Uri u, String s, String[] a) { return 0; }
            @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        ResolveInfo documents = new ResolveInfo(); // the device's media documents provider
        documents.providerInfo = new ProviderInfo();
        documents.providerInfo.authority = "com.android.providers.media.documents";
        // Registering a provider for DocumentsContract.PROVIDER_INTERFACE with that authority lets
        // the platform recognise the picked URI as a document URI.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), documents);
        // tv_right starts a pick for a result, and the shadow then hands back the given URI as if
        // the gallery had answered.
        capture(null).findViewById(R.id.tv_right).performClick();
        Intent request = shadowOf(capture).getNextStartedActivityForResult().intent;
        shadowOf(capture).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        waitFinish();
    }

    @Test
    public void qrIconStartsCaptureAndCameraFrameOpensUrl() throws Exception {
        launchMain();
        // The icon first shows the camera permission message; confirming it requests the
        // permission and starts CaptureActivity.
        main.findViewById(R.id.QR_code_icon).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.camera_permission_message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNotNull(shadowOf(main).getLastRequestedPermission());
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), started.getComponent().getClassName());

        capture(started);
        openCamera();
        BitMatrix m = qr(400);
        // One 640×480 NV21 frame: 307200 luminance bytes followed by half as many chroma bytes,
        // 460800 in all, filled with 255 so the background reads as white.
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        java.util.Arrays.fill(nv21, (byte) 255);
        for (int y = 0; y < 400; y++)
            for (int x = 0; x < 400; x++)
                if (m.get(x, y)) nv21[(y + 40) * 640 + x + 120] = 0;
        // Hands the frame to the preview callback set on the shadow camera.
        shadowOf(CameraManager.getCamera()).invokePreviewCallback(nv21);
        waitFinish();
        assertEquals(main.formatUrl(URL), loadedUrl());
    }

    @Test
    public void pickedImageOpensUrl() throws Exception {
        launchMain();
        pickImage(true, DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "image:42"));
        assertEquals(main.formatUrl(URL), loadedUrl());
    }

    @Test
    public void pickedMediaUriOpensUrl() throws Exception {
        launchMain();
        pickImage(true, Uri.parse("content://media/external/images/media/42"));
        assertEquals(main.formatUrl(URL), loadedUrl());
    }

    @Test
    public void imageWithoutCodeShowsFailureToast() throws Exception {
        // Runs without MainActivity, and only the toast count is checked.
        pickImage(false, DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "image:42"));
        assertTrue(ShadowToast.shownToastCount() > 0);
    }

    @Test
    public void flashToggleSwapsDrawablesAndCloseFinishes() {
        capture(null);
        openCamera();
        View middle = capture.findViewById(R.id.rl_middle);
        middle.performClick();
        assertEquals(R.drawable.ghjibbhiejk, shadowOf(middle.getBackground()).getCreatedFromResId());
        middle.performClick();
        assertEquals(R.drawable.egfdiagiecs, shadowOf(middle.getBackground()).getCreatedFromResId());
        capture.findViewById(R.id.rl_left).performClick();
        assertTrue(capture.isFinishing());
    }
}
