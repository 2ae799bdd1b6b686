/*
 * Dialog button handler that reopens the registration form with the activity, app name and URL
 * captured at construction. LicenseManager attaches it to the expired-licence notice.
 */
package ads.nativeexpress.util;

import android.app.Activity;
import android.content.DialogInterface;

class RegisterDialogListener implements DialogInterface.OnClickListener {
    final Activity activity;

    final String appName;

    final String url;

    RegisterDialogListener(Activity activity, String appName, String url) {
        this.activity = activity;
        this.appName = appName;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LicenseManager.showRegister(activity, appName, url);
    }
}
