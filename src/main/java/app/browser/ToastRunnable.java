/*
 * Shows the toast_message string resource as a toast, reaching the activity through the parent's
 * callback chain.
 */
package app.browser;

import ads.nativeexpress.util.ToastUtil;

class ToastRunnable implements Runnable {
    final InnerCallback parent;

    ToastRunnable(InnerCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ToastUtil.showToast(parent.callback.mainActivity.activity, R.string.toast_message);
    }
}
