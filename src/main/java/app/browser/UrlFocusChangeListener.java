/*
 * Keeps the address field in step with focus. On gaining focus it clears the field for typing. On
 * losing focus it shows the shortened page title and hides the keyboard.
 */
package app.browser;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.codec.StringDecoder;

class UrlFocusChangeListener implements View.OnFocusChangeListener {
    final MainActivity mainActivity;

    UrlFocusChangeListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (mainActivity.webView == null)
            return;
        if (hasFocus == true) {
            // When no URL has been loaded, the field keeps its text on focus.
            if (mainActivity.webView.getUrl() == null)
                return;
            mainActivity.searchText.setText("");
        } else {
            String webTitle = mainActivity.webView.getTitle();
            // Titles over 14 characters keep their first 14 plus an ellipsis, so a 20-character
            // title becomes 17 characters; a null title is set unchanged.
            if (webTitle != null && webTitle.length() > 14) {
                mainActivity.searchText.setText(webTitle.subSequence(0, 14) + "...");
            } else {
                mainActivity.searchText.setText(webTitle);
            }
            InputMethodManager imm = (InputMethodManager) mainActivity.getSystemService(StringDecoder.decodeText(""));
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
