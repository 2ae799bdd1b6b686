/*
 * Checks MainActivity's start-up path under Robolectric: the welcome screen counting down from 2,
 * the switch to the website view with the home page loaded, the agreement screen and its links,
 * the address bar, window settings applied from AppSettings, and ConfigStore persistence across an
 * application restart. setUp points AppSettings.homeUrl at a loopback HttpServer on a free port,
 * so every load stays local. tearDown stops that server, unregisters the activity from the
 * EventBus and puts back the static settings captured in the field initializers. Tests advance the
 * main looper with idle() to reach each step of the timed sequence.
 */
package app.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import ads.nativeexpress.util.ConfigStore;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.time.Duration;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartAndWelcomeTest {
    HttpServer server;
    String base;
    MainActivity activity;
    /**
     * Field initializers run per test instance, so these hold the values from before the test
     * changed them.
     */
    String homeUrl = AppSettings.homeUrl, statusBarColor = AppSettings.statusBarColor;
    boolean requireAgreement = AppSettings.requireAgreement, fullScreen = AppSettings.fullScreenWindow,
            secure = AppSettings.secureWindow, portrait = AppSettings.isPortrait;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        AppSettings.homeUrl = base + "home";
    }

    @After
    public void tearDown() {
        // Checked first because the activity may already have unregistered itself, as
        // closedActivityLeavesTheEventBus shows happens on destroy.
        if (activity != null && EventBus.getDefault().isRegistered(activity)) EventBus.getDefault().unregister(activity);
        server.stop(0);
        AppSettings.homeUrl = homeUrl;
        AppSettings.statusBarColor = statusBarColor;
        AppSettings.requireAgreement = requireAgreement;
        AppSettings.fullScreenWindow = fullScreen;
        AppSettings.secureWindow = secure;
        AppSettings.isPortrait = portrait;
    }

    void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    View view(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void startShowsWelcomeCountdownThenHomePage() {
        launch();
        // Timeline: at 10 ms the counter reads 2; at 1010 ms it reads 1 and no URL is loaded yet;
        // by 3510 ms the website view has replaced the welcome view and the home URL is loaded.
        idle(10);
        assertNotNull(activity.webView);
        assertNotNull(activity.webPageView);
        assertEquals(View.VISIBLE, view(R.id.divWelcome).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.counterDown).getVisibility());
        assertEquals("2", activity.countDownText.getText().toString());
        idle(1000);
        assertEquals("1", activity.countDownText.getText().toString());
        assertNull(activity.webView.getUrl());
        idle(2500);
        assertEquals(View.VISIBLE, view(R.id.divWebsite).getVisibility());
        assertEquals(View.GONE, view(R.id.divWelcome).getVisibility());
        assertTrue(view(R.id.webview1).isShown());
        assertEquals(base + "home", activity.webView.getUrl());
        // a secure page loads no insecure content
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) activity.webView.getView()).getSettings().getMixedContentMode());
    }

    @Test
    public void closedActivityLeavesTheEventBus() {
        // Runs the whole create-to-destroy lifecycle, and destroy is expected to unregister the
        // activity.
        MainActivity closed = Robolectric.buildActivity(MainActivity.class).setup().destroy().get();
        assertFalse(EventBus.getDefault().isRegistered(closed));
    }

    @Test
    public void agreementAgreeDisagreeAndLinks() {
        AppSettings.requireAgreement = true;
        launch();
        // Waits out the normal start so the agreement step can be replayed on a settled screen.
        idle(3500);
        // put the first-run screen back, then agree
        view(R.id.iv_Law).setVisibility(View.VISIBLE);
        view(R.id.counterDown).setVisibility(View.GONE);
        view(R.id.divWelcome).setVisibility(View.VISIBLE);
        // Loading another URL first makes the later home URL check prove that agreeing loads home
        // again.
        activity.webView.loadUrl(base + "other");
        // Emptied so the size check counts only what agreeing stores, which must be exactly one
        // entry.
        ConfigStore.configCache.clear();
        view(R.id.tv_agree).performClick();
        assertEquals(1, ConfigStore.configCache.size());
        assertEquals(View.GONE, view(R.id.iv_Law).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.counterDown).getVisibility());
        idle(3500);
        assertEquals(View.GONE, view(R.id.divWelcome).getVisibility());
        assertEquals(base + "home", activity.webView.getUrl());

        // Disagree is expected to show the click_toast message.
        view(R.id.tv_disagree).performClick();
        idle(10);
        assertEquals(activity.getString(R.string.click_toast), ShadowToast.getTextOfLatestToast());

        for (int link : new int[]{R.id.linkLaws, R.id.linkPrivate}) {
            // Each link must open the in-app frame and load a page other than the placeholder set
            // just before it; the close button then hides the frame.
            view(R.id.frmWebsite).setVisibility(View.GONE);
            activity.welcomeWebView.loadUrl(base + "none");
            view(link).performClick();
            assertEquals(View.VISIBLE, view(R.id.frmWebsite).getVisibility());
            assertNotEquals(base + "none", shadowOf(activity.welcomeWebView).getLastLoadedUrl());
            view(R.id.btnCloseWeb).performClick();
            assertEquals(View.GONE, view(R.id.frmWebsite).getVisibility());
        }
    }

    @Test
    public void addressBarEnterFocusAndTitle() {
        launch();
        idle(3500);
        TextView bar = activity.searchText;
        bar.setText(base + "typed");
        // Enter on the bar loads its text exactly as typed.
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(base + "typed", activity.webView.getUrl());

        // Gaining focus clears the bar, and a received title is written back into it.
        bar.getOnFocusChangeListener().onFocusChange(bar, true);
        assertEquals("", bar.getText().toString());

        activity.webPageView.webChromeClient.onReceivedTitle(activity.webView, "Page Title");
        assertEquals("Page Title", bar.getText().toString());
    }

    @Test
    public void windowSettingsOnStart() {
        // With these settings at launch, the window is expected to carry the full-screen flag and
        // the parsed status bar color, and the activity to request landscape.
        AppSettings.fullScreenWindow = true;
        AppSettings.statusBarColor = "#123456";
        AppSettings.secureWindow = false;
        AppSettings.isPortrait = false;
        launch();
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertEquals(Color.parseColor("#123456"), activity.getWindow().getStatusBarColor());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void configSurvivesRestartAndClearRemovesOneKey() {
        Application app = RuntimeEnvironment.getApplication();
        // Two keys are written, then the cache is emptied and Application.onCreate runs again, so
        // getConfig must read the values back from storage rather than from memory.
        ConfigStore.setConfig(app, "a", "1");
        ConfigStore.setConfig(app, "b", "2");
        ConfigStore.configCache.clear();
        app.onCreate();
        assertEquals("1", ConfigStore.getConfig(app, "a", ""));

        // clearConfig removes the key from memory and from storage, because it stays gone after
        // another reload, while b survives.
        ConfigStore.clearConfig(app, "a");
        assertEquals("", ConfigStore.getConfig(app, "a", ""));
        ConfigStore.configCache.clear();
        app.onCreate();
        assertEquals("", ConfigStore.getConfig(app, "a", ""));
        assertEquals("2", ConfigStore.getConfig(app, "b", ""));
    }
}
