/*
 * Dialog button handler that parses the stored URL, starts an activity with an Intent built from a
 * decoded action string and that Uri, and then dismisses the dialog.
 */
package ads.nativeexpress.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.codec.StringDecoder;

class OpenUrlClickListener implements DialogInterface.OnClickListener {
    final String url;
    final Context context;

    OpenUrlClickListener(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse(this.url);
        Intent intent = new Intent(StringDecoder.decodeText(""), uri);
        this.context.startActivity(intent);
        // Runs only after startActivity returns, so a throw there leaves the dialog open.
        dialog.dismiss();
    }
}
