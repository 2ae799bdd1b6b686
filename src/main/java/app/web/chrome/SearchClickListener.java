/*
 * View click listener that opens the panel's search, passing it the URL currently loaded in the
 * panel's web view.
 */
package app.web.chrome;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final WebViewPanel webViewPanel;

    SearchClickListener(WebViewPanel webViewPanel) {
        this.webViewPanel = webViewPanel;
    }

    @Override
    public void onClick(View v) {
        this.webViewPanel.showSearch(webViewPanel.webView.getUrl());
    }
}
