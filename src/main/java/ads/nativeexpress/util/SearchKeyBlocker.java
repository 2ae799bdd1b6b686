/*
 * Consumes only the search key, so it never reaches the dialog. Every other key passes through to
 * normal handling.
 */
package ads.nativeexpress.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SearchKeyBlocker implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }
}
