/*
 * Launches MainActivity with an ACTION_VIEW intent for the URL named by the url system property
 * and lets four seconds of main-looper time pass. It then prints whether each main screen area is
 * shown, prints the WebView's URL and saves a PNG of the whole window.
 */
package app.browser;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would, with Robolectric as its host:
 * mvn -q test -Dtest=StartApp -Durl=http://127.0.0.1:8000/
 * Prints what the screen shows and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Without -Durl the intent carries about:blank.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("url", "about:blank")));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Enough looper time to get past the welcome countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        int[] ids = {R.id.divWelcome, R.id.divWebsite, R.id.topSearchBar, R.id.webview1, R.id.bottomNavigateBar, R.id.divDownload};
        for (int id : ids) {
            View view = activity.findViewById(id);
            // getResourceEntryName turns each id back into its XML name for the printout.
            System.out.println(activity.getResources().getResourceEntryName(id) + ": " + (view.isShown() ? "shown" : "hidden"));
        }
        System.out.println("web view url: " + activity.webView.getUrl());

        // The NATIVE graphics mode set on the class makes draw() render real pixels into the
        // bitmap.
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and target must exist there
        // for the stream to open; PNG is lossless, so the quality value 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }
}
