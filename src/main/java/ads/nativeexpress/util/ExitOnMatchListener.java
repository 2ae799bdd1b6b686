/*
 * Button handler that exits the process only when the response text captured at construction
 * equals a decoded constant; any other text leaves just the dialog's own dismissal.
 */
package ads.nativeexpress.util;

import android.content.DialogInterface;

import app.codec.StringDecoder;

class ExitOnMatchListener implements DialogInterface.OnClickListener {
    final UpdateCheckTask outer;
    final String response;

    ExitOnMatchListener(UpdateCheckTask updateCheckTask, String text) {
        outer = updateCheckTask;
        response = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (response.equals(StringDecoder.decodeText(""))) System.exit(0);
    }
}
