/*
 * Background update check. Unless forced, it stops when a date stored in shared preferences equals
 * today's date. Otherwise it downloads the text at url, parses it as XML and reads four elements.
 * If the first element's text differs from the installed version code, it shows a non-cancelable
 * alert from this worker thread. The alert's confirm button starts a download through
 * DownloadClickListener, and its cancel button passes the match text to ExitOnMatchListener.
 * Network or parse failures end the task without a message.
 */
package ads.nativeexpress.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import app.codec.StringDecoder;

import app.browser.R;

import java.io.StringReader;
import java.text.DateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

class UpdateCheckTask implements Runnable {
    final boolean force;
    final Activity activity;
    final String url;

    UpdateCheckTask(boolean force, Activity activity, String url) {
        this.force = force;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        if (!force) {
            SharedPreferences prefs = activity.getSharedPreferences(StringDecoder.decodeText(""), Context.MODE_PRIVATE);
            String date = prefs.getString(StringDecoder.decodeText(""), "");
            // Today's date uses the locale's default date format, so the stored value skips the
            // check only if it was written in that same format.
            String today = DateFormat.getDateInstance().format(new Date());
            if (date.equals(today)) {
                return;
            }
        }
        // getStringContent returns an empty string on failure, and the contains check below then
        // rejects it.
        String content = UpdateHelper.getStringContent(url);
        String root = StringDecoder.decodeText("");
        // A substring check before full parsing; content without the root tag name ends the task.
        if (content.contains(root)) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                DocumentBuilder builder = factory.newDocumentBuilder();
                InputSource parseSource = new InputSource();
                parseSource.setCharacterStream(new StringReader(content));
                Document document = builder.parse(parseSource);
                // Each lookup takes the first matching element. If an element is missing, item(0)
                // is null and the NullPointerException is swallowed by the catch below.
                String latestVersion = document.getElementsByTagName(root).item(0).getTextContent().trim();
                // match is lower-cased before it is handed to ExitOnMatchListener.
                String match = document.getElementsByTagName(StringDecoder.decodeText("")).item(0).getTextContent().toLowerCase().trim();
                String text = document.getElementsByTagName(StringDecoder.decodeText("")).item(0).getTextContent().trim();
                String downloadUrl = document.getElementsByTagName(StringDecoder.decodeText("")).item(0).getTextContent().trim();
                // The comparison is between strings. For example, installed version 12 against
                // "12" shows nothing, while "13" or "012" shows the dialog.
                if (!(UpdateHelper.getAppVersionCode(activity) + "").equals(latestVersion)) {
                    // The dialog is shown from this worker thread, which needs its own looper
                    Looper.prepare();
                    AlertDialog alert = new AlertDialog.Builder(activity).create();
                    alert.setTitle(StringDecoder.decodeText(""));
                    alert.setMessage(StringDecoder.decodeText("") + text);
                    alert.setButton(Dialog.BUTTON_POSITIVE, activity.getString(R.string.confirm), new DownloadClickListener(this, downloadUrl));
                    alert.setButton(Dialog.BUTTON_NEGATIVE, activity.getString(R.string.cancel), new ExitOnMatchListener(this, match));
                    alert.setCancelable(false);
                    // Key presses on the dialog go through SearchKeyBlocker.
                    alert.setOnKeyListener(new SearchKeyBlocker());
                    alert.show();
                    // loop() keeps processing this thread's message queue until the looper quits,
                    // so run stays here while the dialog is in use.
                    Looper.loop();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
