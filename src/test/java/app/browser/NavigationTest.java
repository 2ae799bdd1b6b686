/*
 * Drives MainActivity under Robolectric to check the browser's navigation controls: the history
 * buttons and their dimming, home, reload, the exit toast and dialog, the back key during
 * full-screen video, pull-to-refresh, the keyword rule that decides which links stay in the
 * WebView, and the progress bar. Each test launches a fresh activity through launch(), which idles
 * past start-up. It then reaches the platform WebView and its JsLog shadow through sys() and web()
 * to push history entries or call the client callbacks directly. AppSettings and MainApplication
 * flags are static, so any test that changes one relies on restore() to put it back.
 */
package app.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NavigationTest.JsLog.class)
public class NavigationTest {
    /**
     * Loopback URLs used as history entries and as routing inputs.
     */
    static final String U1 = "http://127.0.0.1/1", U2 = "http://127.0.0.1/2";
    /**
     * Field initializers run once per test instance, so these capture the static settings before
     * the test body changes them, and restore() writes them back.
     */
    final String keywords = AppSettings.webViewUrlKeywords, injectJs = AppSettings.injectJs;
    final boolean second = AppSettings.useSecondWebView, exitDialog = AppSettings.useExitDialog, top = AppSettings.showTopSearchBar;
    MainActivity a;

    // Records every script, since the app's blank scripts run after injectJs.
    @Implements(WebView.class)
    public static class JsLog extends ShadowWebView {
        /**
         * Static, so the list outlives each test and each WebView; linkRouting clears it before
         * checking what was run.
         */
        static final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // Only records the script: nothing runs and the callback is never invoked, so no
            // caller ever receives a result.
            scripts.add(script);
        }
    }

    @After
    public void restore() {
        AppSettings.webViewUrlKeywords = keywords;
        AppSettings.injectJs = injectJs;
        AppSettings.useSecondWebView = second;
        AppSettings.useExitDialog = exitDialog;
        AppSettings.showTopSearchBar = top;
        MainApplication.isVideoFullScreen = false;
        // The default EventBus is process-wide, so an activity left registered by one test would
        // still receive events during the next.
        if (a != null) EventBus.getDefault().unregister(a);
    }

    MainActivity launch() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Four seconds carries the main looper past the welcome countdown, which
        // StartAndWelcomeTest shows is over by 3.5 s, so the home page is loaded before a test
        // acts.
        idle(4000);
        return a;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    WebView sys() {
        return (WebView) a.webView.getView();
    }

    JsLog web() {
        // The cast holds because @Config installs JsLog as the shadow for every WebView.
        return (JsLog) shadowOf(sys());
    }

    void click(int id) {
        a.findViewById(id).performClick();
    }

    int alpha(int id) {
        // The tests read 255 for a direction that has a history entry and 120 for one that has
        // none.
        return ((ImageButton) a.findViewById(id)).getImageAlpha();
    }

    @Test
    public void navigationBar() throws Exception {
        launch();
        web().pushEntryToHistory(U1);
        web().pushEntryToHistory(U2);
        // With history U1, U2, going back lands on the first entry, so back dims while forward
        // stays at full alpha.
        click(R.id.btnBack1);
        assertEquals(U1, a.webView.getUrl());
        assertEquals(120, alpha(R.id.btnBack1));
        assertEquals(255, alpha(R.id.btnForward1));
        click(R.id.btnForward1);
        assertEquals(U2, a.webView.getUrl());
        assertEquals(255, alpha(R.id.btnBack1));
        assertEquals(120, alpha(R.id.btnForward1));
        click(R.id.btnHome1);
        assertEquals(AppSettings.homeUrl, a.webView.getUrl());
        // The more button is expected to reload the page exactly once, counted through the shadow.
        int reloads = web().getReloadInvocations();
        click(R.id.btnMore);
        assertEquals(reloads + 1, web().getReloadInvocations());
        // exit() compares wall-clock time with the last press (or class load): wait 2 s so this press is a first one
        Thread.sleep(2100);
        click(R.id.btnExit1);
        assertEquals(a.getString(R.string.abcfegdfefn), ShadowToast.getTextOfLatestToast());
        // With the setting on, the same button shows a MessageDialog whose negative listener is a
        // FinishClickListener, instead of the toast.
        AppSettings.useExitDialog = true;
        click(R.id.btnExit1);
        MessageDialog d = (MessageDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(a.getString(R.string.edeefeiaedq), ((TextView) d.findViewById(R.id.tv_tips)).getText().toString());
        assertEquals(a.getString(R.string.dacfbgchefo), ((TextView) d.findViewById(R.id.content_text)).getText().toString());
        assertTrue(d.negativeListener instanceof FinishClickListener);
    }

    @Test
    public void backKey() {
        // hiding a focused address bar hits its blank InputMethodManager: leave the bar out
        AppSettings.showTopSearchBar = false;
        launch();
        web().pushEntryToHistory(U1);
        web().pushEntryToHistory(U2);
        // With history behind it, back goes one entry back instead of leaving.
        a.onBackPressed();
        assertEquals(U1, a.webView.getUrl());
        web().pushEntryToHistory(U2);
        // Entering full-screen video through the chrome client hides the bottom bar; the back key
        // must then return true, leave full screen and show the bar again.
        a.webPageView.webChromeClient.onShowCustomView(new View(a), () -> { });
        assertTrue(MainApplication.isVideoFullScreen);
        assertEquals(View.GONE, a.findViewById(R.id.bottomNavigateBar).getVisibility());
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(MainApplication.isVideoFullScreen);
        assertEquals(View.VISIBLE, a.findViewById(R.id.bottomNavigateBar).getVisibility());
        assertEquals(U1, a.webView.getUrl());
        AppSettings.useExitDialog = true;
        a.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MessageDialog);
    }

    /**
     * One gesture with every event stamped at the same time: down at y 10, moves to 100, 200 and
     * 300, and up at 300, a 290-pixel downward drag at x 200.
     */
    void pull(View frame) {
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 10, 0));
        for (int y = 100; y <= 300; y += 100) frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 200, y, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200, 300, 0));
    }

    @Test
    public void pullToRefresh() {
        // With this setting on, the activity's webView is expected to be webview2.
        AppSettings.useSecondWebView = true;
        launch();
        assertEquals(R.id.webview2, a.webView.getId());
        PtrClassicFrameLayout frame = a.findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        // Scrolled 50 px down, the page is not at its top, so the drag must not reload; scrolled
        // back to 0, the same drag reloads once.
        sys().scrollTo(0, 50);
        pull(frame);
        assertEquals(0, web().getReloadInvocations());
        sys().scrollTo(0, 0);
        pull(frame);
        assertEquals(1, web().getReloadInvocations());
        // the frame's scroller re-posts itself at a fixed clock: step the clock
        for (int i = 0; i < 300; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The 300 steps of 10 ms give the frame 3 s of clock to finish and leave its refreshing
        // state.
        assertFalse(frame.isRefreshing());
    }

    /**
     * Calls the installed client directly; true means the WebView does not load the URL itself,
     * and false means it does.
     */
    boolean route(String url) {
        return web().getWebViewClient().shouldOverrideUrlLoading(sys(), url);
    }

    @Test
    public void linkRouting() {
        launch();
        AppSettings.webViewUrlKeywords = "keep,127.0.0.1";
        assertFalse(route(U1));
        assertFalse(route("http://localhost/keep"));
        assertTrue(route("http://localhost/out"));
        AppSettings.injectJs = "go()";
        JsLog.scripts.clear();
        web().pushEntryToHistory(U1);
        web().pushEntryToHistory(U2);
        // onPageFinished at U2, with U1 behind it, is expected to refresh the button alphas and
        // run injectJs at once, but to set isLoaded only after a delay that 5 s of idle covers.
        web().getWebViewClient().onPageFinished(sys(), U2);
        assertEquals(255, alpha(R.id.btnBack1));
        assertEquals(120, alpha(R.id.btnForward1));
        assertTrue(JsLog.scripts.contains("go()"));
        assertFalse(a.isLoaded);
        idle(5000);
        assertTrue(a.isLoaded);
    }

    @Test
    public void routingRules() {
        launch();
        // Matching ignores case in both directions: the keyword KEEP keeps a lowercase path, and
        // the keyword keep keeps an uppercase one.
        AppSettings.webViewUrlKeywords = "KEEP";
        assertFalse(route("http://localhost/keep"));
        AppSettings.webViewUrlKeywords = "keep";
        assertFalse(route("http://localhost/KEEP"));
        assertTrue(route("http://localhost/other"));
        // An empty keyword list keeps every URL in the WebView.
        AppSettings.webViewUrlKeywords = "";
        assertFalse(route("http://localhost/other"));
    }

    @Test
    public void progressBar() {
        launch();
        ProgressBar bar = a.findViewById(R.id.progressBar1);
        // Starting a load shows the bar, and half a second later the progress has reached 95
        // without any page callback.
        assertFalse(a.webPageView.webViewClient.shouldOverrideUrlLoading(a.webView, U1));
        assertEquals(View.VISIBLE, bar.getVisibility());
        idle(500);
        assertEquals(95, a.webPageView.progressValue);
        assertEquals(95, bar.getProgress());
        // A report of 100 fills the bar; within 300 ms progressValue is back to 0 and the bar is
        // hidden.
        a.webPageView.webChromeClient.onProgressChanged(a.webView, 100);
        idle(300);
        assertEquals(100, bar.getProgress());
        assertEquals(0, a.webPageView.progressValue);
        assertEquals(View.GONE, bar.getVisibility());
        // A fresh load shows the bar again, and a report of 40 is expected to hide it at once.
        a.webPageView.webViewClient.shouldOverrideUrlLoading(a.webView, U1);
        assertEquals(View.VISIBLE, bar.getVisibility());
        a.webPageView.webChromeClient.onProgressChanged(a.webView, 40);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void formatLongToTimeStr() {
        // Called on a bare instance, so the method needs no lifecycle and no views.
        MainActivity m = new MainActivity();
        // The expected outputs as pinned here: 125 gives "25", while 59 and 60 come back
        // unchanged.
        assertEquals("25", m.formatLongToTimeStr(125L));
        assertEquals("59", m.formatLongToTimeStr(59L));
        assertEquals("60", m.formatLongToTimeStr(60L));
    }
}
