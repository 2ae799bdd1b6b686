package app.browser;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MainHandler extends Handler {
    final MainActivity mainActivity;

    MainHandler(MainActivity mainActivity) {
        super(Looper.getMainLooper());
        this.mainActivity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MainActivity.initMessageCode) {
            mainActivity.init();
        } else if (msg.what == 0) {
            // 5 s after a page finished: it counts as loaded
            mainActivity.isLoaded = true;
            mainActivity.retryCount = 0;
        }
    }
}
