package app.browser;

// The refused permission callback that ToastRunnable reports
class InnerCallback {
    final PermissionResultCallback outer;

    InnerCallback(PermissionResultCallback outer) {
        this.outer = outer;
    }
}
