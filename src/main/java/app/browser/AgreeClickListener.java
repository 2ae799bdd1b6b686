package app.browser;

import android.view.View;

import app.codec.StringDecoder;

import ads.nativeexpress.util.ConfigStore;

class AgreeClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    AgreeClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // the key and value that onCreate and initWelcome read
        ConfigStore.setConfig(mainActivity, StringDecoder.decodeText(""), StringDecoder.decodeText(""));
        mainActivity.lawLayout.setVisibility(View.GONE);
        mainActivity.givePermissionEx();
        mainActivity.initWelcome();
        mainActivity.countDownText.setVisibility(AppSettings.showCountDown ? View.VISIBLE : View.GONE);
        new CountdownTextTimer(mainActivity, 1000 * 3, 1000).start();
    }
}
