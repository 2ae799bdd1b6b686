package app.browser;

import ads.nativeexpress.util.Callback;

class PermissionResultCallback implements Callback {
    final MainActivity mainActivity;

    PermissionResultCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void call(Object granted) {
        if (!(Boolean) granted) {
            mainActivity.runOnUiThread(new ToastRunnable(new InnerCallback(this)));
        }
    }
}
