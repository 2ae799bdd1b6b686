/*
 * Handles the page's browser events for WebPageView: JavaScript dialogs, permission and location
 * prompts, video full screen, load progress, file choosing and page titles. It shares state with
 * its WebPageView: the web view, progress bar, custom view, its callback and the title. Video full
 * screen starts in onShowCustomView, which may also add an exit button. It ends in
 * onHideCustomView or in the button's click listener. File choosing hands the page's callback to
 * MainActivity, which keeps it until the chooser returns.
 */
package app.web.chrome;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.codec.StringDecoder;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import app.browser.R;
import app.browser.MessageDialog;
import app.browser.AppSettings;
import app.browser.MainActivity;
import app.browser.install.ApkInstaller;
import app.browser.MainApplication;
import ads.nativeexpress.util.ResultEvent;
import ads.nativeexpress.util.EventBus;
import ads.nativeexpress.util.PermissionHelper;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * WebChromeClient
 **/
class ChromeClient extends WebChromeClient {
    /**
     * Owner whose context, web view and full-screen fields every handler reads and writes.
     */
    final WebPageView webPageView;
    /**
     * Set only while video full screen shows its exit button, and null otherwise, so removal code
     * checks it before touching the decor view.
     */
    Button exitButton;
    List<Pair<Integer, Integer>> pairList = new ArrayList<Pair<Integer, Integer>>();

    ChromeClient(WebPageView webPageView) {
        this.webPageView = webPageView;
    }

    /**
     * The grant logic runs on the UI thread through PermissionGrantRunnable; below Lollipop
     * nothing is done with the request.
     */
    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((Activity) webPageView.context).runOnUiThread(new PermissionGrantRunnable(this, request));
        }
    }

    /**
     * Maps the requested resources to at most one permission string; a later match in the loop
     * replaces an earlier one.
     */
    final void requestPermissions(String[] resources) {
        String permissionString = "";
        for (String permission : resources) {
            if (permission.contains(StringDecoder.decodeText("")) || permission.contains(StringDecoder.decodeText("")))
                permissionString = StringDecoder.decodeText("");
            if (permission.contains(StringDecoder.decodeText("")) || permission.contains(StringDecoder.decodeText("")))
                permissionString = StringDecoder.decodeText("");
        }
        // The request goes out only when the loop left a non-empty value, with ToastCallback
        // receiving the outcome.
        if (!"".equals(permissionString))
            PermissionHelper.requestPermissions(webPageView.context, new ToastCallback(this), permissionString);
    }

    //覆盖系统的对话框
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult jsResult) {
        // Returning true below tells the web view that this dialog answers the alert, so the
        // JsResult must be confirmed or cancelled by a listener.
        try {
            new MessageDialog(webPageView.context)
                    .setTitleEx(webPageView.context.getString(R.string.gdcjiaifeid))
                    .setMessageEx(message)
                    .setPositiveButton(webPageView.context.getString(R.string.acabacbfedl), new JsConfirmClickListener(this, jsResult))
                    .setNegativeButton(webPageView.context.getString(R.string.daeccdbfeij), new JsCancelListener(this, jsResult)).show();
        } catch (Exception er) {
            // If the dialog cannot be built or shown, cancelling the result still answers the
            // page, so its script does not wait forever.
            jsResult.cancel();
        }
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback callback) {
        // The host shown in the prompt comes from the web view's current URL; a malformed or
        // missing URL throws, and the catch then shows no dialog.
        try {
            new MessageDialog(webPageView.context).setTitleEx(webPageView.context.getString(R.string.gdcjiaifeid))
                    .setMessageEx(StringDecoder.decodeText("") + new URL(webPageView.webView.getUrl()).getHost() + StringDecoder.decodeText(""))
                    .setPositiveButton(StringDecoder.decodeText(""), new GeoPermissionListener(this, callback, origin))
                    .setNegativeButton(StringDecoder.decodeText(""), new EmptyDialogListener(this)).show();
        } catch (Exception er) {
        }
        // The base handler runs in every case, whether or not the dialog was shown.
        super.onGeolocationPermissionsShowPrompt(origin, callback);

    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult jsResult) {
        // Unlike onJsAlert, there is no try block here, so a failure to show the dialog propagates
        // and leaves jsResult unanswered.
        new MessageDialog(webPageView.context).setTitleEx(webPageView.context.getString(R.string.dggjgaagede)).setMessageEx(message)
                .setTitleIcon(R.drawable.bafdddffegq)
                .setPositiveButton(webPageView.context.getString(R.string.acabacbfedl), new JsConfirmListener(this, jsResult))
                .setNegativeButton(webPageView.context.getString(R.string.daeccdbfeij), new JsCancelClickListener(this, jsResult)).show();
        return true;
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // Other parts of the app are told through the event bus before the full-screen view is set
        // up.
        EventBus.sendEvent(new ResultEvent<>(MainApplication.videoFullScreenEventCode));
        showVideoFullScreen(view, callback);
        super.onShowCustomView(view, callback);
    }

    /**
     * The full-screen flag, orientation and activity full-screen mode are set before the settings
     * are checked, so they apply even when full screen is disabled or the new view is refused.
     */
    private void showVideoFullScreen(View view, final IX5WebChromeClient.CustomViewCallback callback) {
        MainApplication.isVideoFullScreen = true;
        ((Activity) webPageView.context).setRequestedOrientation(MainApplication.isPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (webPageView.context instanceof MainActivity) {
            ((MainActivity) webPageView.context).showFullScreen(true);
        }

        if (AppSettings.disableVideoFullScreen) {
            // With full screen disabled, the video's view is refused at once and the web view
            // stays visible.
            callback.onCustomViewHidden();
        } else {
            webPageView.webView.setVisibility(View.GONE);
            // if a view already exists then immediately terminate the new one
            if (webPageView.customView != null) {
                // Only one custom view is kept; the web view has already been hidden at this
                // point.
                callback.onCustomViewHidden();
                return;
            }
            // Add the custom view to its container.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // A view can have only one parent, so the detach above must come before it is added to
            // the decor view at full size.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            webPageView.customView = view;
            ((ViewGroup) ((Activity) webPageView.context).getWindow().getDecorView()).addView(webPageView.customView, layoutParams);
            // Kept so that onHideCustomView can tell the web view that the custom view has gone.
            webPageView.customViewCallback = callback;
        }

        // The button is 105 by 35 dp, 35 dp from the top, and placed at the right by a
        // RelativeLayout rule.
        if (AppSettings.showExitButton) {
            exitButton = new Button(webPageView.context);
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ApkInstaller.dp2px(webPageView.context, 105), ApkInstaller.dp2px(webPageView.context, 35));
            marginLayoutParams.setMargins(0, ApkInstaller.dp2px(webPageView.context, 35), 0, 0);
            RelativeLayout.LayoutParams exitButtonParams = new RelativeLayout.LayoutParams(marginLayoutParams);
            exitButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            exitButton.setText(StringDecoder.decodeText(""));
            exitButton.setLayoutParams(exitButtonParams);
            ((ViewGroup) ((Activity) webPageView.context).getWindow().getDecorView()).addView(exitButton);
            exitButton.setOnClickListener(new ExitButtonListener(this));
            // This text replaces the one set before it and is chosen by the current orientation,
            // landscape or not.
            exitButton.setText(((Activity) webPageView.context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? StringDecoder.decodeText("") : StringDecoder.decodeText(""));
            exitButton.setVisibility(View.VISIBLE);
            exitButton.bringToFront();
            // Starts a HintCountdownTimer that runs 60000 ms with a tick every 1000 ms, that is 60
            // ticks over one minute.
            new HintCountdownTimer(this, 60000L, 1000L).start();
        }
    }

    /**
     * When full screen is enabled and no custom view exists, the early return also skips removing
     * the exit button.
     */
    @Override
    public void onHideCustomView() {
        if (!AppSettings.disableVideoFullScreen) {
            if (webPageView.customView == null)
                return;
            // Hide the custom view.
            ((Activity) webPageView.context).setRequestedOrientation(AppSettings.restorePortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            webPageView.customView.setVisibility(View.GONE);
            // Remove the custom view from its container.
            ((ViewGroup) ((Activity) webPageView.context).getWindow().getDecorView()).removeView(webPageView.customView);
            // The field is cleared before the stored callback runs, so a repeated call returns
            // early instead of removing the view twice.
            webPageView.customView = null;
            webPageView.customViewCallback.onCustomViewHidden();
            // Show the content view.
            webPageView.webView.setVisibility(View.VISIBLE);
            if (webPageView.context instanceof MainActivity) {
                ((MainActivity) webPageView.context).showFullScreen(false);
            }
        }

        // The exit button is removed in both modes, as long as this point is reached.
        if (exitButton != null) {
            ((ViewGroup) ((Activity) webPageView.context).getWindow().getDecorView()).removeView(exitButton);
            exitButton = null;
        }
    }

    //网页加载进度
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Once the saved progress is at least 95 and the new value reaches 40, anim runs from the
        // saved value to 100. For example, a saved value of 96 and a new value of 50 call anim(96,
        // 100, 100).
        if (webPageView.progressValue >= 95 && newProgress >= 40) {
            webPageView.anim(webPageView.progressValue, 100, 100);
        }
        // The thresholds are staggered: at 45 the bar is hidden but the web view stays hidden
        // until 60.
        if (newProgress >= 40 && webPageView.progressBar.getVisibility() == View.VISIBLE) {
            webPageView.progressBar.setVisibility(View.GONE);
        }
        if (newProgress >= 60 && webPageView.webView.getVisibility() != View.VISIBLE) {
            webPageView.webView.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(view, newProgress);
    }

    /**
     * All three openFileChooser forms store the single-Uri callback on MainActivity and open the
     * same chooser, so the result goes back to the page through that callback.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        ((MainActivity) webPageView.context).uploadCallback = valueCallback;
        ((MainActivity) webPageView.context).openImageChooserActivity();
    }

    public void openFileChooser(ValueCallback valueCallback, String acceptType) {
        ((MainActivity) webPageView.context).uploadCallback = valueCallback;
        ((MainActivity) webPageView.context).openImageChooserActivity();
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        ((MainActivity) webPageView.context).uploadCallback = valueCallback;
        ((MainActivity) webPageView.context).openImageChooserActivity();
    }

    /**
     * Newer forms store the multi-Uri callback instead, and returning true tells the web view that
     * the chooser is handled.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        ((MainActivity) webPageView.context).uploadCallbackAboveL = filePathCallback;
        ((MainActivity) webPageView.context).openImageChooserActivity();
        return true;
    }

    @Override
    public View getVideoLoadingProgressView() {
        // Inflated once and cached on WebPageView, so later calls return the same view.
        if (webPageView.customViewHolder == null) {
            LayoutInflater inflater = LayoutInflater.from(webPageView.context);
            webPageView.customViewHolder = inflater.inflate(R.layout.cbbbcihgefn, null);
        }
        return webPageView.customViewHolder;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // History is recorded from the web view before the title is stored and the host is told.
        webPageView.addHistory(view, title);
        webPageView.currentTitle = title;
        // The host is optional; without one, the title is only kept on WebPageView.
        if (webPageView.host != null) {
            webPageView.host.onReceivedTitle(webPageView.currentTitle);
        }
    }

    @Override
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
        return super.onCreateWindow(webView, isDialog, isUserGesture, message);
    }

    @Override
    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
        super.onReceivedIcon(webView, bitmap);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView webView, String url, boolean precomposed) {
        super.onReceivedTouchIconUrl(webView, url, precomposed);
    }
}
