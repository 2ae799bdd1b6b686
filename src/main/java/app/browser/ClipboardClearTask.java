package app.browser;

import android.os.Handler;

class ClipboardClearTask implements Runnable {
    final MainActivity mainActivity;
    final Handler handler;

    ClipboardClearTask(MainActivity mainActivity, Handler handler) {
        this.mainActivity = mainActivity;
        this.handler = handler;
    }

    @Override
    public void run() {
        mainActivity.clearClipboard();
        handler.postDelayed(this, 2000);
    }
}
