package app.browser;

// The refused permission callback that ToastRunnable reports
class InnerCallback {
    final PermissionResultCallback callback;

    InnerCallback(PermissionResultCallback callback) {
        this.callback = callback;
    }
}
