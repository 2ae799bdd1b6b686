package app.web.chrome;

import com.tencent.smtt.export.external.interfaces.PermissionRequest;

/**
 * Requests permissions and grants WebView access.
 */
class PermissionGrantRunnable implements Runnable {
    final ChromeClient handler;
    final PermissionRequest request;

    PermissionGrantRunnable(ChromeClient handler, PermissionRequest request) {
        this.handler = handler;
        this.request = request;
    }

    @Override
    public void run() {
        String[] resources = request.getResources();
        handler.requestPermissions(resources);
        request.grant(request.getResources());
    }
}
