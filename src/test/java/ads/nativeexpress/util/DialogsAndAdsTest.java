/*
 * Robolectric tests that launch MainActivity under different AppSettings values and check the
 * notice dialog, update check, licence dialog, splash and timed ads, permissions, toasts and
 * analytics setup. Every public static of AppSettings is saved before each test and written back
 * after it. AdHelper's private counters and UMConfigure's fields are cleared too, so a setting or
 * counter changed by one test cannot leak into the next. launch records each activity so that
 * tearDown can take it off the EventBus.
 */
package ads.nativeexpress.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.browser.AppSettings;
import app.browser.MainActivity;
import app.browser.R;

@RunWith(RobolectricTestRunner.class)
public class DialogsAndAdsTest {
    /**
     * Maps each public static field of AppSettings to its value at the start of the test.
     */
    private final Map<Field, Object> saved = new HashMap<>();
    private final List<MainActivity> activities = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        for (Field f : AppSettings.class.getFields()) saved.put(f, f.get(null));
        resetAds();
    }

    @After
    public void tearDown() throws Exception {
        for (MainActivity a : activities) {
            // Unregistering keeps this test's activities from receiving events posted by later
            // tests on the shared default bus.
            if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(a)) org.greenrobot.eventbus.EventBus.getDefault().unregister(a);
        }
        for (Map.Entry<Field, Object> e : saved.entrySet()) e.getKey().set(null, e.getValue());
        resetAds();
        UMConfigure.appKey = null;
        UMConfigure.initialized = false;
    }

    // AdHelper's private statics persist between tests: reflection only resets them, for a deterministic counter
    private static void resetAds() throws Exception {
        for (String name : new String[]{"initialized", "firstCallDone", "randomCounter"}) {
            Field f = AdHelper.class.getDeclaredField(name);
            f.setAccessible(true);
            // Int fields go back to 0 and the other named fields to false.
            f.set(null, f.getType() == int.class ? (Object) 0 : false);
        }
        AdHelper.interactionAd = null;
    }

    private MainActivity launch() {
        // setup takes the activity through its launch lifecycle up to visible.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        activities.add(a);
        // Runs the tasks the launch posted to the paused main looper before the test inspects the
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private MainActivity launchWithAds() {
        AppSettings.adEnabled = true;
        // onCreate is called again so the application sees adEnabled set before the activity
        // starts.
        RuntimeEnvironment.getApplication().onCreate();
        return launch();
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task that falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void noticeDialogOpensItsUrlAndCancels() {
        // Robolectric only records started activities, so nothing ever connects to this loopback
        // port.
        String url = "http://127.0.0.1:1/notice";
        AppSettings.showDialog = true;
        AppSettings.dialogMessage = "Read me";
        AppSettings.dialogUrl = url;
        AppSettings.dialogCancelable = true;
        MainActivity a = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(a.getString(R.string.dialog_title), shadowOf(dialog).getTitle().toString());
        assertEquals("Read me", shadowOf(dialog).getMessage().toString());
        // The positive button is expected to start an activity whose data is the url and to close
        // the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, shadowOf(a).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());

        DialogHelper.show(a, "Read me", url, true);
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        boolean[] cancelled = {false};
        // The cancel listener is replaced after show, so only the negative button's effect is
        // observed: it must cancel the dialog and start nothing.
        second.setOnCancelListener(d -> cancelled[0] = true);
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled[0]);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void updateCheckFetchesTheUpdateXml() throws Exception {
        String xml = "<?xml version=\"1.0\"?><update><version>2</version></update>";
        AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system pick a free port, read back later through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/update.xml", ex -> {
            hits.incrementAndGet();
            byte[] body = xml.getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            AppSettings.showUpdate = true;
            AppSettings.updateUrl = base + "/update.xml";
            AppSettings.forceUpdate = true;
            MainActivity a = launch();
            // The request may arrive after launch returns, so this waits up to 100 × 50 ms = 5 s
            // before asserting exactly one hit.
            for (int i = 0; i < 100 && hits.get() == 0; i++) Thread.sleep(50);
            assertEquals(1, hits.get());
            assertEquals(xml, UpdateHelper.getStringContent(base + "/update.xml"));
            // HttpServer answers 404 for a path with no context, and the helper is expected to
            // return an empty string in that case.
            assertEquals("", UpdateHelper.getStringContent(base + "/missing.xml"));
            assertEquals(1, UpdateHelper.getAppVersionCode(a));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void licenceRegisterCopiesIdAndRejectsAWrongKey() {
        AppSettings.showLicense = true;
        AppSettings.customAppName = "My App";
        AppSettings.url = "key-url";
        MainActivity a = launch();
        LicenseManager.showRegister(a, AppSettings.customAppName, AppSettings.url);
        AlertDialog register = ShadowAlertDialog.getLatestAlertDialog();
        LinearLayout layout = (LinearLayout) shadowOf(register).getView();
        // The first child of the register layout shows the app name followed by the platform line
        // separator.
        assertEquals("My App" + System.lineSeparator(), ((TextView) layout.getChildAt(0)).getText().toString());

        EditText id = new EditText(a);
        id.setText(LicenseManager.getUniqueId(a));
        // Clicking the copy listener must put the unique id on the clipboard as the first clip
        // item.
        new CopyIdClickListener(a, id).onClick(id);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(LicenseManager.getUniqueId(a), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // the licence store's name is a hidden blank: the success path would write into it
        Map<String, ?> before = new HashMap<>(a.getSharedPreferences("", Context.MODE_PRIVATE).getAll());
        ((EditText) layout.getChildAt(layout.getChildCount() - 1)).setText("wrong");
        // A wrong key typed into the layout's last child must open a separate failure dialog, with
        // title and button text from resources, and must leave the snapshotted preferences exactly
        // as they were.
        register.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog failure = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(register, failure);
        assertTrue(failure.isShowing());
        assertEquals(a.getString(R.string.dialog_title), shadowOf(failure).getTitle().toString());
        assertEquals(a.getString(R.string.dialog_button_text), failure.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals(before, a.getSharedPreferences("", Context.MODE_PRIVATE).getAll());
    }

    @Test
    public void licenceKeyHexRules() {
        // Each sample value must come back unchanged after encode then decode.
        for (int n : new int[]{0, 1, 30, 365}) assertEquals(n, LicenseManager.hexDecode(LicenseManager.hexEncode(n)));
        // Input that hexDecode rejects must yield -1 rather than throw.
        assertEquals(-1, LicenseManager.hexDecode("18"));
        assertEquals(-1, LicenseManager.hexDecode("xyz"));
    }

    @Test
    public void splashAdShowsInWelcomeThenHidesIt() {
        // Taken before launch, so the next idle ends 2999 ms after creation, 1 ms before the 3 s
        // mark, wherever launch left the clock.
        long created = SystemClock.uptimeMillis();
        MainActivity a = launchWithAds();
        // With ads on, the splash ad's view must be the only child of rl_add.
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.rl_add)).getChildCount());
        View welcome = a.findViewById(R.id.divWelcome);
        idle(created + 2999 - SystemClock.uptimeMillis());
        assertEquals(View.VISIBLE, welcome.getVisibility());
        // the splash's 3 s time-over runs before the welcome countdown's end, due at the same moment
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(View.GONE, welcome.getVisibility());

        // a load with no ad, or while ads are off, goes on at once
        welcome.setVisibility(View.VISIBLE);
        // A null ad passed to the load listener must hide welcome at once, without waiting.
        new SplashAdLoadListener(new SplashAd(a)).onSplashAdLoad(null);
        assertEquals(View.GONE, welcome.getVisibility());
        AppSettings.adEnabled = false;
        welcome.setVisibility(View.VISIBLE);
        // With adEnabled false, load must hide welcome before it returns.
        new SplashAd(a).load((android.widget.RelativeLayout) a.findViewById(R.id.rl_add));
        assertEquals(View.GONE, welcome.getVisibility());
    }

    @Test
    public void permissionCheckNeedsEveryPermissionAndToastLeavesNoThreadWaiting() throws Exception {
        String[] both = {android.Manifest.permission.CAMERA, android.Manifest.permission.INTERNET};
        // With one permission denied and one granted, hasPermissions must return false, so every
        // listed permission is required.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(both[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(both[1]);
        assertFalse(PermissionUtils.hasPermissions(RuntimeEnvironment.getApplication(), both));

        // Clears ToastUtil's static toast field so this call starts from none.
        ToastUtil.toast = null;
        Thread worker = new Thread(() -> ToastUtil.show(RuntimeEnvironment.getApplication(), "from a worker"));
        worker.setDaemon(true);
        worker.start();
        // If show blocked the worker until the main looper ran, the worker would still be alive
        // after this bounded join, because the looper is idled only afterwards.
        worker.join(5000);
        assertFalse(worker.isAlive());
        shadowOf(Looper.getMainLooper()).idle();
        // The worker's toast must appear once the main looper has run.
        assertEquals("from a worker", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void randomAdCounterAndRepeatAdAfterRewardClose() {
        AppSettings.repeatAdCount = "1";
        AppSettings.showAdInfo = true;
        AppSettings.videoAdMinutes = "1";
        MainActivity a = launchWithAds();
        TextView info = a.findViewById(R.id.txtAdInfo);
        // Calls 0 to 8 with repeatAdCount "1": the interaction ad must show only on call 7 and the
        // info text only on calls 4 and 8; call 0 shows neither.
        for (int n = 0; n <= 8; n++) {
            // The info view and the ad are reset on each pass, so each assertion sees only this
            // call's effect.
            info.setVisibility(View.GONE);
            AdHelper.interactionAd = null;
            AdHelper.addRandomAd(a);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("call " + n, n > 0 && n % 7 == 0, AdHelper.interactionAd != null && AdHelper.interactionAd.shown);
            assertEquals("call " + n, n > 0 && n % 4 == 0, info.getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void timedVideoAdCountsDownAndExitDialogShowsAnAd() {
        AppSettings.videoAdMinutes = "1";
        AppSettings.showAdCountdown = true;
        AppSettings.showAdInfo = true;
        AppSettings.repeatAdCount = "1";
        AppSettings.useExitDialog = true;
        MainActivity a = launchWithAds();
        TextView info = a.findViewById(R.id.txtAdInfo);
        // With showAdInfo and a one-minute video interval, the info text must be visible right
        // after launch.
        assertEquals(View.VISIBLE, info.getVisibility());
        idle(1000);
        String shown = info.getText().toString();
        idle(1000);
        assertFalse(shown.isEmpty());
        // Two readings taken one second apart must differ, so the countdown text updates within a
        // second.
        assertNotEquals(shown, info.getText().toString());
        info.setVisibility(View.GONE);
        // These 58 s complete 1 + 1 + 58 = 60 s, the interval for videoAdMinutes "1", and the info
        // view must then be shown again.
        idle(58000);
        assertEquals(View.VISIBLE, info.getVisibility());

        a.exit();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The exit dialog's content view must hold exactly two children.
        assertEquals(2, ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildCount());
        TextView sure = dialog.findViewById(R.id.sure);
        assertEquals(a.getString(R.string.biciadfceja), sure.getText().toString());
        // FinishClickListener only finishes the activity (no System.exit), so it is safe to click
        sure.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void analyticsStartsOnlyWithAKey() {
        RuntimeEnvironment.getApplication().onCreate();
        launch();
        // Without umengAppKey, onCreate and launch leave UMConfigure untouched.
        assertNull(UMConfigure.appKey);
        assertFalse(UMConfigure.initialized);
        AppSettings.umengAppKey = "key-1";
        RuntimeEnvironment.getApplication().onCreate();
        // With a key, onCreate only stores it; initialization waits until an activity is launched.
        assertEquals("key-1", UMConfigure.appKey);
        assertFalse(UMConfigure.initialized);
        launch();
        assertTrue(UMConfigure.initialized);
    }
}
