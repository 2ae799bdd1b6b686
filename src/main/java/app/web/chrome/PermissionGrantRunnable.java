/*
 * Runnable that passes a WebView permission request's resource list to
 * ChromeClient.requestPermissions and then grants those same resources to the page.
 */
package app.web.chrome;

import com.tencent.smtt.export.external.interfaces.PermissionRequest;

/**
 * Requests permissions and grants WebView access.
 */
class PermissionGrantRunnable implements Runnable {
    final ChromeClient chromeClient;
    final PermissionRequest request;

    PermissionGrantRunnable(ChromeClient chromeClient, PermissionRequest request) {
        this.chromeClient = chromeClient;
        this.request = request;
    }

    @Override
    public void run() {
        String[] resources = request.getResources();
        chromeClient.requestPermissions(resources);
        // The grant happens in the same run call, right after requestPermissions returns.
        request.grant(request.getResources());
    }
}
