/*
 * Dialog button handler that finishes the held activity whichever button was pressed, because the
 * which argument is ignored.
 */
package app.browser;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    FinishClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mainActivity.finish();
    }
}
