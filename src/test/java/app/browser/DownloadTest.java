/*
 * Robolectric tests of MainActivity's download paths against a local HttpServer that serves a 200
 * 000-byte body at /app.apk. Downloads finish asynchronously and through FileDownloadService, so
 * poll repeatedly starts any requested service, advances the main looper and sleeps until a
 * condition holds or 15 s pass. The tests cover the web download listener's toasts, the network
 * prompt, a full download ending in an install intent, a failed download, pause and cancel, the
 * record database version, size formatting and the thread pool. AppSettings.downloadEnabled is
 * restored after each test.
 */
package app.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import ads.nativeexpress.util.StorageUtils;
import ads.nativeexpress.util.TaskExecutor;
import ads.nativeexpress.util.ThreadPoolHolder;
import app.mobile.browser.download.DatabaseHelper;
import androidx.core.content.FileProvider;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Filled in setUp with (byte) i, a pattern that repeats every 256 bytes, so a truncated or
     * corrupted file fails assertArrayEquals.
     */
    final byte[] body = new byte[200_000];
    /**
     * JUnit creates a new instance for each test, so this captures the setting before the test
     * changes it.
     */
    final boolean downloadEnabled = AppSettings.downloadEnabled;
    HttpServer server;
    MainActivity activity;
    String url;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < body.length; i++) body[i] = (byte) i;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", ex -> {
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(body); }
        });
        server.start();
        // The url is built from the port the server actually bound.
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets tasks posted during launch run before each test starts.
        idle(100);
    }

    @After
    public void tearDown() {
        // Pausing stops any transfer still running before the server goes away.
        FileDownloader.getImpl().pauseAll();
        FileDownloader.getImpl().unBindService(); // the next test starts its own download service
        server.stop(0);
        AppSettings.downloadEnabled = downloadEnabled;
        if (EventBus.getDefault().isRegistered(activity)) EventBus.getDefault().unregister(activity);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void poll(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Robolectric only records startService calls, so each requested download service is
            // built here and given a start command.
            Intent svc = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (svc != null)
                Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, svc).create().startCommand(0, 1);
            idle(100);
            // The real sleep gives background download threads time to progress between looper
            // steps.
            Thread.sleep(20);
        }
    }

    void network(int type) {
        // Makes ConnectivityManager report a connected active network of the given type.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void webDownloadStopsAtBlobToast() throws Exception {
        android.webkit.DownloadListener listener = shadowOf((android.webkit.WebView) activity.webView.getView()).getDownloadListener();
        // A start with empty user agent, disposition and MIME type must lead to the ffdjccfiede
        // toast; once downloads are disabled, the same call must lead to bbabfigaech instead.
        listener.onDownloadStart(url, "", "", "", body.length);
        String started = activity.getString(R.string.ffdjccfiede);
        poll(() -> started.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(started, ShadowToast.getTextOfLatestToast());
        AppSettings.downloadEnabled = false;
        listener.onDownloadStart(url, "", "", "", body.length);
        String off = activity.getString(R.string.bbabfigaech);
        poll(() -> off.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(off, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void promptThenDownloadInstallsAndToasts() throws Exception {
        // Gives the test an external storage directory for the download.
        ShadowEnvironment.addExternalDir("sd");
        Field cache = FileProvider.class.getDeclaredField("sCache"); // roots of an earlier test's temp dirs
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // On a mobile network the prompt must show the mobile_network_title tip.
        network(ConnectivityManager.TYPE_MOBILE);
        new NetworkPromptTask(activity, activity, url).run();
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.mobile_network_title), text(dialog.getWindow().getDecorView(), R.id.tv_tips));
        dialog.dismiss();

        network(ConnectivityManager.TYPE_WIFI);
        new NetworkPromptTask(activity, activity, url).run();
        dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        assertEquals(activity.getString(R.string.download_dialog_title), text(root, R.id.tv_tips));
        // On Wi-Fi the message must name the file as app.apk, the url's last segment.
        assertEquals(String.format(activity.getString(R.string.wifi_download_message), "app.apk"), text(root, R.id.content_text));
        assertTrue(dialog.positiveListener instanceof DownloadConfirmListener);
        // Confirming must show the download panel at once; poll then waits for the panel to hide
        // when the download ends.
        root.findViewById(R.id.sure).performClick();
        assertEquals(View.VISIBLE, activity.downloadLayout.getVisibility());

        poll(() -> activity.downloadLayout.getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.downloadLayout.getVisibility());
        assertTrue(activity.singleDownloadInfoLabel.getText().toString().startsWith("app.apk\n"));
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app.apk");
        // The file saved in the app's external Downloads directory must match the served body byte
        // for byte.
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent must carry a content uri for the apk, together with the apk MIME
        // type.
        assertEquals("content", install.getData().getScheme());
        assertEquals("app.apk", install.getData().getLastPathSegment());
        assertEquals(String.format(activity.getString(R.string.download_completed_format), file.getPath()), ShadowToast.getTextOfLatestToast());
        Toast toast = ShadowToast.getLatestToast();
        // The completion toast must be long and centred.
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
        assertEquals(Gravity.CENTER, toast.getGravity());
    }

    @Test
    public void failedDownloadHidesPanelAndSaysSo() throws Exception {
        // No context serves missing.apk, so the server answers 404 and the download fails.
        String missing = url.replace("app.apk", "missing.apk");
        activity.downloadLayout.setVisibility(View.VISIBLE);
        new ApkDownloader(activity, missing).start();
        poll(() -> activity.downloadLayout.getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.downloadLayout.getVisibility());
        // The failure toast must name the requested url.
        assertEquals(String.format(activity.getString(R.string.download_failed_format), missing), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pauseThenCancelHidesPanel() {
        activity.startDownload(url);
        // Pause and cancel are clicked without waiting for any transfer; cancel must still hide
        // the panel.
        activity.pauseButton.performClick();
        assertTrue(activity.addButton.isEnabled());
        assertFalse(activity.pauseButton.isEnabled());
        activity.findViewById(R.id.mSingleDownloadCancelBtn).performClick();
        assertEquals(View.GONE, activity.downloadLayout.getVisibility());
    }

    @Test
    public void recordStoreOpensAtItsVersion() {
        // DownloadDao's own database name is a hidden blank: its helper is opened here under a name
        assertEquals(10, new DatabaseHelper(activity, "records.db").getWritableDatabase().getVersion());
    }

    @Test
    public void formatSizePicksUnitAndPoolRunsTasksAtOnce() throws Exception {
        // Results carry no unit: 1024 stays 1024, 2048 becomes 2, and 3 MiB and 5 GiB become 3 and
        // 5, so 1024 itself is not scaled.
        assertEquals("1024", StorageUtils.formatSize(1024));
        assertEquals("2", StorageUtils.formatSize(2048));
        assertEquals("3", StorageUtils.formatSize(3 * 1048576L));
        assertEquals("5", StorageUtils.formatSize(5 * 1073741824L));

        TaskExecutor pool = ThreadPoolHolder.getThreadProxyPool();
        CountDownLatch second = new CountDownLatch(1), done = new CountDownLatch(1);
        AtomicBoolean together = new AtomicBoolean();
        pool.execute(() -> {
            // The first task blocks until the second one runs, so together is true only if the
            // pool runs both at once; with a single thread the wait times out after 5 s.
            try { together.set(second.await(5, TimeUnit.SECONDS)); } catch (InterruptedException ignored) { }
            done.countDown();
        });
        pool.execute(second::countDown);
        // The wait is bounded, so a stuck pool fails the assertion instead of hanging the test.
        done.await(10, TimeUnit.SECONDS);
        assertTrue(together.get());
    }
}
