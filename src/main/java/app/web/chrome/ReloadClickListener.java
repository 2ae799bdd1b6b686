/*
 * Click handler bound to the panel's reload icon.
 */
package app.web.chrome;

import android.view.View;

// Reloads the panel's WebView when clicked
class ReloadClickListener implements View.OnClickListener {
    final WebViewPanel panel;

    ReloadClickListener(WebViewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // The null check skips the reload when the panel has no web view.
        if (panel.webView != null) {
            panel.webView.reload();
        }
    }
}
