/*
 * Shows a long toast with a fixed message tied to an activity whenever it is run, so it can be
 * posted to the UI thread from elsewhere.
 */
package ads.nativeexpress.util;

import android.app.Activity;
import android.widget.Toast;

class ActivityToastRunnable implements Runnable {
    final Activity activity;

    final String message;

    ActivityToastRunnable(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
