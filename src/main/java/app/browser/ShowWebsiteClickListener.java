/*
 * Makes the website frame visible, then loads into the welcome web view whatever address
 * StringDecoder.decodeText returns for its argument.
 */
package app.browser;

import android.view.View;

import app.codec.StringDecoder;

class ShowWebsiteClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    ShowWebsiteClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.websiteFrame.setVisibility(View.VISIBLE);
        mainActivity.welcomeWebView.loadUrl(StringDecoder.decodeText(""));
    }
}
