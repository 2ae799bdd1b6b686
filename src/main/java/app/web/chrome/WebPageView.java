/*
 * Controller for one browser page: construction wires a SwipeWebView to this package's
 * WebPageClient and ChromeClient, registers a JsBridge, and applies the stored text-size and
 * image-loading preferences. It drives the progress bar with a decelerating animation and holds
 * package-visible state such as the custom view, the pending JavaScript callback, upload callbacks
 * and block lists. Page lifecycle calls are passed on to the web view. The static base64ToFile
 * writes data sent from page JavaScript into a directory whose path comes from decoded text.
 */
package app.web.chrome;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;

import app.codec.StringDecoder;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.browser.R;
import app.browser.MainActivity;
import app.web.browser.tools.FileDecoder;
import app.browser.install.ApkInstaller;
import app.web.browser.rules.ForbidRule;
import ads.nativeexpress.util.AppConfig;
import ads.nativeexpress.util.NetworkUtils;
import ads.nativeexpress.util.CustomWebView;
import ads.nativeexpress.util.ToastUtil;
import ads.nativeexpress.util.PrefUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

//这是主要的逻辑实现类
public class WebPageView {
    //webView
    public SwipeWebView webView;
    public MainActivity host;
    //加载进度条
    ProgressBar progressBar;
    //上下文
    Context context;

    //WebSettings设置类用来设置webView的
    private WebSettings webSettings;
    //JsBridge回调
    Callback jsCallback;
    /**
     * Pixel size of a dimension resource, read once at the end of init.
     */
    private int dimenPixelSize;
    View loadingView;
    View customViewHolder;
    View customView;
    //进度条滚动
    ValueAnimator progressAnimator;

    IX5WebChromeClient.CustomViewCallback customViewCallback;
    //屏蔽url列表
    private List<String> forbidList;
    //屏蔽规则
    private List<ForbidRule> forbidRules;

    /**
     * Each loadUrl call appends its URL here, duplicates included.
     */
    private ArrayList<String> history = new ArrayList<>();

    //展示进度
    public int progressValue = 0;
    //设置无图模式
    private boolean noPictureMode = false;
    //文件选择类
    private android.webkit.ValueCallback<Uri[]> fileChooserCallback;
    /**
     * Single-URI upload callback, read and replaced through getUploadFile and setUploadFile.
     */
    private ValueCallback<Uri> uploadFile;

    //自定义设置客户端以及WebChromeClient
    public WebViewClient webViewClient = new WebPageClient(this);

    public WebChromeClient webChromeClient = new ChromeClient(this);

    String currentTitle;

    /**
     * Fields are assigned before init runs because init reads webView, progressBar and context.
     */
    public WebPageView(MainActivity host, SwipeWebView webView, ProgressBar progressBar, Context context) {
        this.host = host;
        this.webView = webView;
        this.progressBar = progressBar;
        this.context = context;
        init();
    }

    /**
     * Draws length indexes from nextInt(36), 0 to 35, picks those characters from a decoded
     * alphabet and puts a decoded prefix in front; the alphabet needs at least 36 characters or
     * charAt throws. For length 4 the random part is four characters long.
     */
    private static String getRandomString(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(36);
            sb.append((StringDecoder.decodeText("")).charAt(number));
        }
        return StringDecoder.decodeText("") + sb.toString();
    }

    /**
     * Saves a data URL or plain base64 string sent by the page as a file and reports the outcome
     * in a toast. A ClassCastException from a context that is not an Activity, or a
     * StringIndexOutOfBoundsException from an empty filename with no ';' in content, lands in the
     * catch and shows its generic toast.
     */
    public static void base64ToFile(Context context, String content, String filename) {
        String permission = StringDecoder.decodeText("");
        try {
            // Asks for the permission when it is missing; the request does not block, and the save
            // below goes ahead either way.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
                if (ActivityCompat.checkSelfPermission(context, permission) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) context, new
                            String[]{StringDecoder.decodeText(""), permission}, 1);
                }
            String tip = StringDecoder.decodeText("");
            if (filename.equals("")) {
                // For "data:image/png;base64,AAAA" the head before ';' is "data:image/png", and
                // cutting after the ':' at index 4 leaves the MIME type "image/png".
                String type = (content.substring(0, content.indexOf(";"))).substring(content.indexOf(":") + 1);
                String suffix = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
                // MimeTypeMap gives null for an unknown type, and then nothing is written.
                if (suffix == null) {
                    ToastUtil.showToast(context, tip);
                    return;
                }
                filename = getRandomString(4) + "." + suffix;
            }
            // A name with no dot is refused with the tip toast.
            if (filename.contains(".")) {
                if (content.contains(",")) {
                    // Drops the data URL header up to the first comma so only the base64 payload
                    // is decoded; content without a comma is decoded whole.
                    content = content.substring(content.indexOf(",") + 1);
                }

                File appDir = new File(StringDecoder.decodeText(""));
                if (!appDir.exists()) {
                    appDir.mkdirs();
                }
                String prefix = StringDecoder.decodeText("");
                String path = prefix + filename;
                // Canonical paths resolve ".." and symbolic links, so saving goes ahead only when
                // the target's parent is exactly the prefix directory; "a/b.png" or "../b.png" is
                // refused.
                File baseDir = new File(prefix + "x").getCanonicalFile().getParentFile();
                File target = new File(path).getCanonicalFile();
                if (baseDir == null || !baseDir.equals(target.getParentFile())) {
                    ToastUtil.showToast(context, tip);
                    return;
                }
                FileDecoder.decodeFile(content, path);
                String msg = String.format(context.getString(R.string.dceafebdehs), path);

                ToastUtil.showToast(context, msg);
            } else {
                ToastUtil.showToast(context, tip);
            }
        } catch (Exception e) {
            ToastUtil.showToast(context, StringDecoder.decodeText(""));
        }

    }

    //初始化文字尺寸大小
    public void setTextSize(int textSize) {
        // setTextZoom takes a percentage, 100 being normal size; webSettings must already be set
        // by initWebSettings.
        webSettings.setTextZoom(textSize);
    }

    private void init() {
        // Runs first because it assigns webSettings, which the later setters use.
        initWebSettings(webView);
        progressBar.setProgress(0);
        // A 0 to 100 range matches page load progress in percent and the 95 target used by
        // refreshProgress.
        progressBar.setMax(100);
        progressBar.setBackgroundColor(Color.rgb(86, 146, 165));
        progressBar.setPadding(-5, 0, -5, 0);
        progressBar.setSecondaryProgress(0);

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);

        dimenPixelSize = context.getResources().getDimensionPixelSize(R.dimen.cdbcacbgeen);
    }

    //设置js访问以及接口
    private void initWebSettings(CustomWebView webView) {
        webSettings = webView.getSettings();
        // Page scripts reach the bridge's @JavascriptInterface methods through a global object
        // with this decoded name.
        webView.addJavascriptInterface(new JsBridge(this), StringDecoder.decodeText(""));
        loadImage();
        // The stored size replaces the in-memory value; anything under 50 is reset to the default
        // and written back, so a stored 30 becomes defaultTextSize before it is applied.
        AppConfig.textSize = PrefUtil.getInt(AppConfig.getContext(), ApkInstaller.TEXT_SIZE_KEY, AppConfig.textSize);
        if (AppConfig.textSize < 50) {
            AppConfig.textSize = AppConfig.defaultTextSize;
            PrefUtil.putInt(AppConfig.getContext(), ApkInstaller.TEXT_SIZE_KEY, AppConfig.textSize);
        }
        //初始化文字大小
        setTextSize(AppConfig.textSize);
        webView.setSetting();
    }

    public void initNoPicture() {
        noPictureMode = PrefUtil.getBoolean(AppConfig.getContext(), ApkInstaller.NO_PICTURE_KEY, false);
    }

    /**
     * Mode 0 loads network images, mode 1 loads them only while wifiAvailable is true, and any
     * other mode blocks them. The flag is read only when this runs, so a later network change has
     * no effect until it runs again.
     */
    private void loadImage() {
        //多种加载图片模式
        if (ApkInstaller.imageLoadMode == 0 || (ApkInstaller.imageLoadMode == 1 && NetworkUtils.wifiAvailable)) {
            webSettings.setBlockNetworkImage(false);
        } else {
            webSettings.setBlockNetworkImage(true);
        }
    }

    public void setForbidList(List<String> forbidList) {
        this.forbidList = forbidList;
    }

    public void setForbidRules(List<ForbidRule> forbidRules) {
        this.forbidRules = forbidRules;
    }

    public boolean inCustomView() {
        return (customView != null);
    }

    /**
     * Hiding goes through the chrome client's onHideCustomView; customView is not cleared here.
     */
    public void hideCustomView() {
        webChromeClient.onHideCustomView();
    }

    /**
     * Resets the bar to 0, shows it and animates it toward 95 over 400 ms, stopping short of the
     * full 100.
     */
    public void refreshProgress() {
        progressValue = 0;
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        anim(0, 95, 400);
    }

    /**
     * A running animator is stopped first and its update listeners removed, so a stale animation
     * stops writing to the bar; cancel still notifies its ProgressAnimListener. The new animator
     * moves from from to to over duration milliseconds, slowing as it nears the end.
     */
    final void anim(int from, int to, int duration) {
        if (progressAnimator != null) {
            if (progressAnimator.isRunning()) {
                progressAnimator.removeAllUpdateListeners();
                progressAnimator.cancel();
            }
        }
        progressAnimator = ValueAnimator.ofInt(from, to);
        progressAnimator.addUpdateListener(new ProgressAnimatorListener(this));
        progressAnimator.addListener(new ProgressAnimListener(this));

        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();

    }

    public void loadUrl(String url) {
        // With no web view the call does nothing and no history entry is added.
        if (webView != null) {
            webView.loadUrl(url);
            history.add(url);
        }

    }

    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void onResume() {
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }


    final void addHistory(WebView view, String title) {
    }

    public ValueCallback<Uri> getUploadFile() {
        return uploadFile;
    }

    public void setUploadFile(ValueCallback<Uri> uploadFile) {
        this.uploadFile = uploadFile;
    }


}
