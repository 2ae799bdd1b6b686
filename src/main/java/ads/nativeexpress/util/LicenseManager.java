/*
 * Gates use of the app behind an activation state kept in private SharedPreferences. show asks for
 * runtime permissions when needed and then reads a stored expiry date. A date that has passed
 * brings up a notice whose OK button opens registration. A stored flag equal to a decoded value
 * lets the app go on with no dialog, and every other case opens showRegister directly. The
 * registration form shows a short device id hashed from a secure-settings value and Build.SERIAL,
 * and passes the typed code to ActivationDialogListener. The remaining static helpers encode day
 * counts as hex, turn a code into a date, hash text into short fingerprints and write string
 * settings.
 */
package ads.nativeexpress.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.codec.StringDecoder;

import app.browser.R;
import app.browser.AppSettings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;

public class LicenseManager {
    /**
     * Uses the app-wide name and URL from AppSettings.
     */
    public static void show(Activity activity) {
        show(activity, AppSettings.customAppName, AppSettings.url);
    }

    public static void show(Activity activity, String custom_app_name, String url) {
        // Runs on API 22 and above. Only the second permission is checked, but if it is missing
        // both are requested together with request code 1. The request is asynchronous, so the
        // checks below go on without waiting for the user's answer.
        if (Build.VERSION.SDK_INT > 21) {
            String permission = StringDecoder.decodeText("");
            int hasPermission1 = ActivityCompat.checkSelfPermission(activity, permission);
            if (hasPermission1 != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        activity,
                        new String[]{StringDecoder.decodeText(""), permission},
                        1);
            }
        }

        // The expiry value is parsed with the legacy Date(String) constructor, so it must be in a
        // format that constructor accepts. An empty value means no expiry is saved, and the date
        // test is skipped.
        SharedPreferences custom_settings = activity.getSharedPreferences(StringDecoder.decodeText(""), Context.MODE_PRIVATE);
        String expireKey = StringDecoder.decodeText("");
        // a stored date that is not in the future means the licence has run out
        if (!custom_settings.getString(expireKey, "").equals("")
                && new Date(custom_settings.getString(expireKey, "")).compareTo(new Date()) <= 0
        ) {

            // The notice cannot be dismissed, and its only button reopens registration through
            // RegisterDialogListener.
            AlertDialog dialog_msg = new AlertDialog.Builder(activity).create();
            dialog_msg.setMessage(StringDecoder.decodeText(""));

            dialog_msg.setTitle(activity.getString(R.string.dialog_title));
            dialog_msg.setCancelable(false);
            dialog_msg.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.dialog_ok),
                    new RegisterDialogListener(activity, custom_app_name, url)
            );

            dialog_msg.show();
        } else if (custom_settings.getString(StringDecoder.decodeText(""), "").equals(StringDecoder.decodeText(""))) {
        } else {
            // Reached when no past expiry is stored and the stored flag differs from the decoded
            // value. When the flag matches, the empty branch above lets the app continue silently.
            showRegister(activity, custom_app_name, url);
        }
    }

    /**
     * Builds a vertical form. It holds the app name, then a label and a read-only device-id field,
     * then a label and an empty input for the activation code. OK passes the input, showCode and
     * the id field to ActivationDialogListener. Cancel opens ExitConfirmListener's notice.
     */
    static void showRegister(Activity activity, String custom_app_name, String url) {
        LinearLayout layout = new LinearLayout(activity);
        // When showCode is true, the id label and the id field are still built but never added, so
        // the user sees only the name and the code input.
        boolean showCode = url.contains(StringDecoder.decodeText(""));
        {
            TextView tv3 = new TextView(activity);
            tv3.setText(custom_app_name + System.lineSeparator());
            layout.addView(tv3);
        }
        {
            TextView tv2 = new TextView(activity);
            tv2.setText(StringDecoder.decodeText(""));

            if (!showCode)
                layout.addView(tv2);
        }

        EditText tv4 = new EditText(activity);

        tv4.setText(getUniqueId(activity));
        tv4.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // TYPE_NULL keeps the soft keyboard away so the id cannot be edited. Taps go to
        // CopyIdClickListener along with this field.
        tv4.setInputType(InputType.TYPE_NULL);

        tv4.setOnClickListener(new CopyIdClickListener(activity, tv4));
        if (!showCode)
            layout.addView(tv4);

        {
            TextView tv = new TextView(activity);
            tv.setText(StringDecoder.decodeText(""));
            layout.addView(tv);
        }

        EditText tv1 = new EditText(activity);

        tv1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The code input is added whatever showCode is.
        layout.addView(tv1);

        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(10, 10, 10, 10);

        AlertDialog dialog_msg = new AlertDialog.Builder(activity).create();
        dialog_msg.setTitle(StringDecoder.decodeText(""));
        dialog_msg.setView(layout);

        dialog_msg.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.dialog_ok),
                new ActivationDialogListener(tv1, showCode, activity, url, tv4)
        );

        dialog_msg.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.dialog_cancel),
                new ExitConfirmListener(activity)
        );

        // With cancel turned off and the search key swallowed by SearchKeyBlocker, only OK or
        // Cancel can close the form.
        dialog_msg.setCancelable(false);
        dialog_msg.setOnKeyListener(new SearchKeyBlocker());

        dialog_msg.show();
    }

    /**
     * commit saves synchronously and blocks the calling thread until the write is done, unlike
     * apply.
     */
    static void setConfig(Context context, String name, String value) {
        SharedPreferences settings = context.getSharedPreferences(StringDecoder.decodeText(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(name, value);
        editor.commit();
    }

    /**
     * Multiplies a day count by 23 and writes it in hex. For example, 30 becomes 690, which is
     * "2b2". hexDecode reverses this.
     */
    public static String hexEncode(int amount) {
        return Integer.toHexString(amount * 23);
    }

    /**
     * Returns the day count, or -1 when the text is not hex, overflows int, or is not a multiple
     * of 23. For example, "2b2" gives 690 and then 30, while "2b3" gives 691 and then -1.
     */
    public static int hexDecode(String hex) {
        try {
            int x = Integer.parseInt(hex, 16);
            return x % 23 == 0 ? x / 23 : -1;
        } catch (NumberFormatException ne) {
            return -1;
        }
    }

    /**
     * Adds the decoded day count to a decoded base date. An invalid code adds -1 and yields the
     * day before the base.
     */
    public static Date getFinalDate(String hex) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(StringDecoder.decodeText("")));
        calendar.add(Calendar.DAY_OF_YEAR,
                hexDecode(hex));

        return calendar.getTime();
    }

    /**
     * Returns the first six hex characters of the digest of deviceId followed by date, or null
     * when the digest algorithm is unavailable.
     */
    public static String getFingerPrint(String deviceId, String date) {
        String defaultHashText = null;
        try {
            defaultHashText = getMD5Hex(deviceId + date).substring(
                    0, 6
            );
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return defaultHashText;
    }

    /**
     * Hashes the platform-default bytes of the text with the algorithm named in getInstance and
     * returns lowercase hex.
     */
    public static String getMD5Hex(String inputText)
            throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("");
        md.update(inputText.getBytes());

        byte[] digestBytes = md.digest();

        String hex = convertByteToHex(digestBytes);

        return hex;
    }

    private static String convertByteToHex(byte[] byteData) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < byteData.length; i++) {
            // Adding 0x100 forces three hex digits, so substring(1) keeps a zero-padded pair. For
            // example, byte 0x0a gives 266, written "10a", which becomes "0a".
            sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16)
                    .substring(1));
        }
        return sb.toString();
    }

    /**
     * Hashes a secure-settings value, named by a decoded key, joined with Build.SERIAL, and keeps
     * six hex characters. If the algorithm is missing, the unhashed text is returned instead.
     */
    public static String getUniqueId(Context context) {
        String android_id = Settings.Secure.getString(
                context.getContentResolver(),
                StringDecoder.decodeText("")
        );

        // A null settings value is joined as the text "null", so the result is never null.
        String aid = android_id + Build.SERIAL;
        try {
            aid = toMD5(aid).substring(0, 6);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return aid;
    }

    private static String toMD5(String text) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("");
        byte[] bytes = digest.digest(text.getBytes());
        StringBuilder hexString = new StringBuilder();

        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(0xFF & bytes[i]);
            // Pads values below 16 with a leading 0, so every byte gives two characters, the same
            // as convertByteToHex.
            if (hex.length() < 2) {
                hexString.append(0);
            }
            hexString.append(hex);
        }

        return hexString.toString();
    }

}
