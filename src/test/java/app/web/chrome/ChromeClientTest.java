/*
 * Exercises the page's ChromeClient and JsBridge inside a started MainActivity. It covers file
 * choosing for uploads, JavaScript alert and confirm dialogs, geolocation and media permission
 * prompts, full-screen video with its exit button, downloads through the bridge, image saving from
 * a long press, and a WebViewPanel reload. launch() runs before each test, waits past the welcome
 * countdown and keeps the activity's WebPageView and its chrome client. Tests call the client's
 * callbacks directly and answer the resulting dialogs through items() and message(). restore()
 * resets the static flags captured at construction and deletes the two files the download test may
 * create.
 */
package app.web.chrome;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.browser.AppSettings;
import app.browser.MainActivity;
import app.browser.MainApplication;
import app.browser.MessageDialog;
import app.browser.R;

@RunWith(RobolectricTestRunner.class)
public class ChromeClientTest {
    MainActivity a;
    WebPageView page;
    ChromeClient cc;
    boolean portrait = MainApplication.isPortrait, videoFullScreen = MainApplication.isVideoFullScreen, topBar = AppSettings.showTopSearchBar;
    /**
     * Relative paths resolved against the working directory; the second one points into the parent
     * directory and must never be written.
     */
    File saved = new File("chrome-test.txt"), refused = new File("../chrome-refused.txt");

    @Before
    public void launch() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A short idle first, then 3.5 s, which carries the activity past the welcome countdown to
        // the website view.
        idle(10);
        idle(3500);
        page = a.webPageView;
        cc = (ChromeClient) page.webChromeClient;
    }

    @After
    public void restore() {
        MainApplication.isPortrait = portrait;
        MainApplication.isVideoFullScreen = videoFullScreen;
        AppSettings.showTopSearchBar = topBar;
        if (EventBus.getDefault().isRegistered(a)) EventBus.getDefault().unregister(a);
        saved.delete();
        refused.delete();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    android.webkit.WebView sys(SwipeWebView w) {
        // getView() on the app's SwipeWebView yields the platform WebView, whose shadow supplies
        // the JavaScript interface, the hit test and the long-click listener used below.
        return (android.webkit.WebView) w.getView();
    }

    ListView items(int first) {
        // idle(0) runs whatever is already posted, so a dialog shown through a post is on screen
        // before it is fetched.
        idle(0);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Confirms that the list dialog is the expected one by the text of its first item.
        assertEquals(a.getString(first), list.getAdapter().getItem(0));
        return list;
    }

    Dialog message(int title) {
        idle(0);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // Message dialogs carry their title in tv_tips, and the caller finds the sure and cancel
        // buttons on the returned dialog.
        assertEquals(a.getString(title), ((TextView) d.findViewById(R.id.tv_tips)).getText().toString());
        return d;
    }

    @Test
    public void fileChooserHandsResultToPageAndCancelReleases() {
        List<Object> got = new ArrayList<>();
        // Each delivery to the page's upload callback is appended, nulls included.
        ValueCallback<Uri[]> cb = got::add;
        assertTrue(cc.onShowFileChooser(page.webView, cb, null));
        ListView list = items(R.string.aciiaefaejh);
        assertEquals(a.getString(R.string.gfhjiiebejb), list.getAdapter().getItem(1));
        // Item 1 starts a chooser with request code 10000, and its result reaches the callback as
        // a one-element array holding the picked URI.
        list.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(10000, chooser.requestCode);
        Uri uri = Uri.parse("content://media/1");
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertArrayEquals(new Uri[]{uri}, (Uri[]) got.get(0));

        cc.onShowFileChooser(page.webView, cb, null);
        // Item 0 starts the camera with request code 11; a result with no data still yields a URI
        // whose authority is the app's package name.
        items(R.string.aciiaefaejh).performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(11, camera.requestCode);
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(a.getPackageName(), ((Uri[]) got.get(1))[0].getAuthority());

        cc.onShowFileChooser(page.webView, cb, null);
        // Cancelling the dialog without a choice delivers null as the third call and clears the
        // activity's upload callback.
        ShadowDialog.getLatestDialog().cancel();
        idle(0);
        assertEquals(3, got.size());
        assertNull(got.get(2));
        assertNull(a.uploadCallbackAboveL);
    }

    @Test
    public void jsDialogsGeolocationAndPermissions() throws Exception {
        // r[0] counts confirm() calls and r[1] counts cancel() calls.
        int[] r = new int[2];
        JsResult res = new JsResult() {
            public void confirm() { r[0]++; }
            public void cancel() { r[1]++; }
        };
        assertTrue(cc.onJsAlert(page.webView, "", "hi", res));
        // Sure confirms and cancel cancels, once each, first for the alert and then for the
        // confirm dialog, giving {1, 1} and then {2, 2}.
        message(R.string.gdcjiaifeid).findViewById(R.id.sure).performClick();
        cc.onJsAlert(page.webView, "", "hi", res);
        message(R.string.gdcjiaifeid).findViewById(R.id.cancel).performClick();
        assertArrayEquals(new int[]{1, 1}, r);
        assertTrue(cc.onJsConfirm(page.webView, "", "ok?", res));
        Dialog d = message(R.string.dggjgaagede);
        d.findViewById(R.id.sure).performClick();
        // The dialog is expected to close itself once sure is pressed.
        assertFalse(d.isShowing());
        cc.onJsConfirm(page.webView, "", "ok?", res);
        message(R.string.dggjgaagede).findViewById(R.id.cancel).performClick();
        assertArrayEquals(new int[]{2, 2}, r);
        // a dialog that can't be built falls back to a plain message in the activity's own window
        MessageDialog.ShowCommonMessage(a, "failed");
        assertNotEquals(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, ShadowDialog.getLatestDialog().getWindow().getAttributes().type);

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Loads a loopback address so the page has a current URL before the prompt.
        page.webView.loadUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        server.stop(0);
        List<String> geo = new ArrayList<>();
        // Each grant is recorded as origin + allow + retain, so "otruetrue" means origin o,
        // allowed and retained.
        cc.onGeolocationPermissionsShowPrompt("o", (o, allow, keep) -> geo.add(o + allow + keep));
        message(R.string.gdcjiaifeid).findViewById(R.id.sure).performClick();
        // the first grant comes from the app's super.onGeolocationPermissionsShowPrompt call
        assertEquals(Arrays.asList("otruetrue", "otruetrue"), geo);

        String[] asked = {PermissionRequest.RESOURCE_VIDEO_CAPTURE};
        List<String[]> granted = new ArrayList<>();
        // The request is expected to be granted with exactly the resources it asked for.
        cc.onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() { return null; }
            public String[] getResources() { return asked; }
            public void grant(String[] g) { granted.add(g); }
            public void deny() { }
        });
        assertArrayEquals(asked, granted.get(0));
    }

    @Test
    public void videoFullScreen() {
        // Starts out landscape and not in full screen; after the video ends, the activity is
        // expected to request portrait.
        MainApplication.isPortrait = false;
        MainApplication.isVideoFullScreen = false;
        // hiding the focused address bar hits the blank InputMethodManager lookup
        AppSettings.showTopSearchBar = false;
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        View video = new View(a);
        int[] hidden = {0};
        // Showing a custom view attaches it to the decor view, hides the WebView and the bottom
        // bar, sets the full-screen flag and requests landscape.
        cc.onShowCustomView(video, () -> hidden[0]++);
        assertSame(decor, video.getParent());
        assertEquals(View.GONE, page.webView.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.bottomNavigateBar).getVisibility());
        assertTrue(MainApplication.isVideoFullScreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        View exit = cc.exitButton;
        assertSame(decor, exit.getParent());
        // The exit button is added to the decor view as well, and it is expected to remove itself
        // within 61 s of looper time.
        idle(61000);
        assertNull(exit.getParent());

        // Hiding detaches the video, runs its callback exactly once and restores the views.
        cc.onHideCustomView();
        assertNull(video.getParent());
        assertEquals(1, hidden[0]);
        assertEquals(View.VISIBLE, page.webView.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.bottomNavigateBar).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());

        cc.onShowCustomView(new View(a), () -> { });
        exit = cc.exitButton;
        // Clicking the exit button removes it at once and clears the client's field.
        exit.performClick();
        assertNull(exit.getParent());
        assertNull(cc.exitButton);

        // The loading view is a group whose first child is a ProgressBar, and later calls return
        // the same instance.
        View progress = cc.getVideoLoadingProgressView();
        assertTrue(((ViewGroup) progress).getChildAt(0) instanceof ProgressBar);
        assertSame(progress, cc.getVideoLoadingProgressView());
    }

    @Test
    public void jsBridgeDownAndOpenImage() throws Exception {
        // The bridge is the interface the page registered under the empty name.
        JsBridge js = (JsBridge) shadowOf(sys(page.webView)).getJavascriptInterface("");
        // A data URL with a base64 body is decoded and written under the given name, and a toast
        // then names the file; flag 0 is Base64.DEFAULT.
        js.down("data:text/plain;base64," + Base64.encodeToString("hi".getBytes(), 0), saved.getName());
        assertEquals("hi", new String(Files.readAllBytes(saved.toPath())));
        assertEquals(a.getString(R.string.dceafebdehs, saved.getName()), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // A bare base64 string with a name that points into the parent directory is expected to
        // write nothing and show exactly one toast.
        js.down("aGk=", refused.getPath());
        assertFalse(refused.exists());
        assertEquals(1, ShadowToast.shownToastCount());

        List<Object> got = new ArrayList<>();
        page.jsCallback = got::add;
        // The callback fires for the first image only and is then cleared, so the second call
        // reaches no one.
        js.openImage("img");
        js.openImage("again");
        assertEquals(Arrays.asList("img"), got);
        assertNull(page.jsCallback);
    }

    @Test
    public void longPressSavesImage() throws Exception {
        // A blank 2×2 PNG encoded as a one-line data URL, so the hit test reports an image backed
        // by real PNG bytes.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB), "png", png);
        String url = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        shadowOf(sys(page.webView)).setHitTestResult(ShadowWebView.createHitTestResult(android.webkit.WebView.HitTestResult.IMAGE_TYPE, url));
        // The long-click listener is expected to handle an image hit and to offer a list that
        // starts with save_image.
        assertTrue(shadowOf(sys(page.webView)).getOnLongClickListener().onLongClick(page.webView));
        ShadowToast.reset();
        items(R.string.save_image).performItemClick(null, 0, 0);
        // Polls up to 200 times, 10 ms of real time each, until a toast appears, because the save
        // finishes outside the main looper.
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(10);
            idle(0);
        }
        // Exactly one non-empty PNG must land in the public Pictures directory, and the toast
        // reports its absolute path.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".png") && files[0].length() > 0);
        assertEquals(a.getString(R.string.dceafebdehs, files[0].getAbsolutePath()), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webViewPanelReloads() {
        // A panel built directly on the activity; its mike_icon button is expected to reload the
        // panel's own WebView once.
        WebViewPanel panel = new WebViewPanel(a);
        panel.getView().findViewById(R.id.mike_icon).performClick();
        assertEquals(1, shadowOf(sys(panel.webView)).getReloadInvocations());
    }
}
