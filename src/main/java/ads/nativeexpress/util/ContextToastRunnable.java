/*
 * Shows a long toast with a fixed message through a plain Context whenever it is run, so it can be
 * posted to a thread that can show toasts.
 */
package ads.nativeexpress.util;

import android.content.Context;
import android.widget.Toast;

class ContextToastRunnable implements Runnable {
    final Context context;

    final String message;

    ContextToastRunnable(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
