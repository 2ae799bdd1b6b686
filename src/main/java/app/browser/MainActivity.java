/*
 * Runs a browser shell around one of two SwipeWebView instances, with optional welcome and
 * agreement screens, ads, dialogs, file upload, downloads and back-key handling. onCreate applies
 * window flags and the layout, wires the toolbar, shows the welcome views, and posts
 * initMessageCode to timerHandler 10 ms later; init then picks the web view, configures it, and
 * calls jump to load launchUrl or defaultUrl when there is no welcome screen. File pickers and the
 * camera report back through onActivityResult by request code (0, 11 or 10000), and each pending
 * upload callback is answered once and then nulled. EventBus events arriving in message() load
 * URLs, repeat the video-ad timer or start the orientation timer.
 */
package app.browser;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import app.codec.StringDecoder;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.utils.TbsLog;
import com.umeng.commonsdk.UMConfigure;

import app.mobile.browser.qrscan.activity.CaptureActivity;
import app.mobile.browser.qrscan.activity.CameraChecker;
import app.web.chrome.SwipeWebView;
import app.web.chrome.WebPageView;
import ads.nativeexpress.util.ResultEvent;
import app.browser.util.EventBusUtil;
import ads.nativeexpress.util.LicenseManager;
import ads.nativeexpress.util.AppConfig;
import ads.nativeexpress.util.SplashPage;
import ads.nativeexpress.util.DialogHelper;
import ads.nativeexpress.util.PermissionHelper;
import ads.nativeexpress.util.UpdateHelper;
import ads.nativeexpress.util.SplashAd;
import ads.nativeexpress.util.ConfigStore;
import ads.nativeexpress.util.ToastUtil;
import ads.nativeexpress.util.PrefUtil;
import ads.nativeexpress.util.ActivityNavigator;
import app.browser.util.AdManager;
import app.browser.util.MediaHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends Activity {
    /**
     * Created lazily by initVideoView and attached to the window's decor view, so it is added at
     * most once.
     */
    private LinearLayout videoContainer;
    /**
     * Taken from AppConfig in the constructor, before onCreate runs.
     */
    Handler handler;
    /**
     * Set by openPhotoCamera just before the capture intent starts with request code 11;
     * onActivityResult hands this same Uri to whichever upload callback is pending.
     */
    Uri cameraImageUri;
    public Activity activity;
    /**
     * fileUploadRequestCode results go to fileUploadCallback and fileChooserRequestCode results go
     * to the uploadCallback pair; camera captures use the literal 11, so these three values must
     * stay distinct.
     */
    public static final int fileUploadRequestCode = 0;
    public static final int permissionRequestCode = 1;
    public static final int fileChooserRequestCode = 10000;
    public WebPageView webPageView;
    /**
     * Sent to timerHandler 10 ms after onCreate; MainHandler decides what this code triggers.
     */
    static final int initMessageCode = 1;
    private static final int progressMax = 100;
    private static final int retryInterval = 14;
    private static final String TAG = "==";
    /**
     * ImageButton.setAlpha(int) uses a 0 to 255 scale, so 120 leaves a navigation button about
     * half visible and 255 makes it fully opaque.
     */
    private final int disabledAlpha = 120;
    private final int enabledAlpha = 255;
    private final int initialAlpha=0;
    /**
     * Static and set when the class loads, so a back press less than 2000 ms after that moment
     * exits at once without the warning toast; exit() resets it after each warning.
     */
    private static long lastBackPressTime = System.currentTimeMillis();
    private SwipeWebView plainWebView;
    SwipeWebView webView;
    ViewGroup welcomeLayout;
    ViewGroup websiteLayout;
    View downloadLayout;
    TextView singleDownloadInfoLabel;
    Button addButton;
    Button pauseButton;
    private Button cancelButton;
    private AlertDialog permissionDialog;
    Handler timerHandler;
    /**
     * Answered with the picked Uri for request code 0; releaseUpload gives it an empty Uri instead
     * of null.
     */
    private ValueCallback<Uri> fileUploadCallback;
    /**
     * Takes the multi-Uri answer; it is checked before uploadCallback, so when both are set only
     * this one receives a camera or chooser result.
     */
    public ValueCallback<Uri[]> uploadCallbackAboveL;
    public ValueCallback<Uri> uploadCallback;
    boolean isLoaded=false;
    /**
     * Parsed from the launch intent's data in onCreate; it stays null when there is no data or the
     * text is not a valid URL, and jump then loads defaultUrl instead.
     */
    private URL launchUrl;
    private ImageButton backButton, forwardButton, exitButton, homeButton,reloadButton;
    EditText searchText;
    private ImageView qrCodeIcon;
    WebView welcomeWebView;
    RelativeLayout addLayout;
    TextView countDownText;
    FrameLayout lawLayout;
    ImageView welcomeImage;
    FrameLayout websiteFrame;
    TextView adInfoText;
    TextView disagreeText;
    TextView agreeText;
    SplashPage splashPage;
    String defaultUrl="";
    private ProgressBar progressBar = null;
    /**
     * Holds the last value read by checkFullScreen and is returned by isFullScreenMode.
     */
    private boolean fullScreenMode = false;
    int retryCount = 0;
    private String id=StringDecoder.decodeText("");
    Uri pendingUri;
    /**
     * Reset at the start of every checkPermission call and updated again by
     * onRequestPermissionsResult.
     */
    private boolean permissionGranted = false;
    static String[] presetValues = {StringDecoder.decodeText(""), StringDecoder.decodeText("")};

    /**
     * Returns false for null or empty input; otherwise it lowercases the text and matches either
     * of two decoded prefixes or more than two dot-separated parts. For example "a.b.c" splits
     * into 3 parts and passes, while "a.b." splits into only 2 because String.split drops trailing
     * empty strings.
     */
    public static boolean isNetportUrl(String url) {
        if (url == null || url.equals("")) return false;
        String s = url.toLowerCase();
        return s.startsWith(StringDecoder.decodeText("")) || s.startsWith(StringDecoder.decodeText("")) || s.split("\\.").length > 2;
    }

    /**
     * Called from onCreate only when the agreement is accepted or the welcome screen is off; the
     * analytics SDK is initialised only when a non-empty app key is configured.
     */
    final void givePermissionEx() {
        if (!AppSettings.umengAppKey.equals("")) {
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        }
        if (AppSettings.givePermissionOnStart) {
            MediaHelper.givePermission(this, false);
        }
    }

    /**
     * Both handlers exist before onCreate, which needs timerHandler to post the init message;
     * MainHandler keeps a reference back to this activity.
     */
    public MainActivity() {
        handler = AppConfig.getHandler();
        timerHandler = new MainHandler(this);
    }


    /**
     * Asks the package manager which activities answer a decoded action and category, then walks
     * them in the returned order and launches the first whose lowercased app label contains any of
     * three decoded substrings, passing the URL explicitly to that class. Locale.ROOT keeps the
     * lowercasing from depending on the device language.
     */
    public static void openBrowser(Context context, String url) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(StringDecoder.decodeText(""), null);
        intent.addCategory(StringDecoder.decodeText(""));
        List<ResolveInfo> resolveInfo = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        String action = StringDecoder.decodeText("");
        if (resolveInfo != null && resolveInfo.size() > 0) {
            for (ResolveInfo resolve : resolveInfo) {
                String packageLabel = pm.getApplicationLabel(resolve.activityInfo.applicationInfo).toString().toLowerCase(Locale.ROOT);

                if (packageLabel.contains(StringDecoder.decodeText(""))
                        || packageLabel.contains(StringDecoder.decodeText(""))
                        || packageLabel.contains(StringDecoder.decodeText(""))) {
                    Intent browserIntent = new Intent();
                    browserIntent.setAction(action);
                    browserIntent.setData(Uri.parse(url));
                    browserIntent.setClassName(resolve.activityInfo.packageName,
                            resolve.activityInfo.name);
                    context.startActivity(browserIntent);
                    return;
                }
            }
        }
        // No matching browser found: fall back to the system chooser
        Intent chooseIntent = new Intent();
        chooseIntent.setAction(action);
        chooseIntent.setData(Uri.parse(url));
        String title = context.getString(R.string.deejbbabeck);
        // The chooser opens only if some activity can handle the URL; when none can, the method
        // returns without any feedback.
        if (chooseIntent.resolveActivity(context.getPackageManager()) != null) {
            chooseIntent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(chooseIntent, title));

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Orientation is fixed before the brought-to-front check so even an instance that finishes
        // at once never applies a different orientation.
        setRequestedOrientation(AppSettings.isPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        int flags = getIntent().getFlags();
        // Activity was only brought to front again, nothing to set up
        if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // True only when the stored config value equals the expected decoded value; a missing or
        // different value counts as not accepted.
        boolean agreementAccepted = ConfigStore.getConfig(this, StringDecoder.decodeText(""), StringDecoder.decodeText("")).equals(StringDecoder.decodeText(""));
        // With the welcome screen switched off there is no agreement step, so permissions and
        // analytics start straight away.
        boolean isPermission=AppSettings.welcomeEnabled?agreementAccepted:true;
        if (isPermission) {
            givePermissionEx();
        }
        // requestWindowFeature must run before setContentView, since Android throws once content
        // has been set, which is why this block comes before the layout is inflated.
        if (AppSettings.fullScreenWindow) {
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        AppConfig.setStatusBarColor(this, Color.parseColor(AppSettings.statusBarColor));
        setContentView(R.layout.ijiffhbiefh);

        defaultUrl=AppSettings.homeUrl;
        // Registration lets message() receive events; onDestroy unregisters it.
        EventBusUtil.register(this);

        Intent intent = getIntent();
        if (intent != null) {
            try {
                // A launch intent with no data makes getData() return null, and the resulting
                // NullPointerException is swallowed by the second catch, leaving launchUrl null.
                launchUrl = new URL(intent.getData().toString());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }

        try {
            // Build.VERSION.SDK is a string; any parse failure is ignored and hardware
            // acceleration is simply not forced.
            int ver = Integer.parseInt(Build.VERSION.SDK);
            if (ver >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception ignored) {
        }

        adInfoText = this.findViewById(R.id.txtAdInfo);




        welcomeLayout = this.findViewById(R.id.divWelcome);
        websiteLayout = this.findViewById(R.id.divWebsite);
        plainWebView = this.findViewById(R.id.webview1);
        // Adds FLAG_SECURE, which blocks screenshots and screen recording of this window, whenever
        // AppSettings.secureWindow is false.
        if(!AppSettings.secureWindow){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Must run before init, because init and updateNavButtons rely on the buttons and
        // searchText looked up here.
        this.initButtonListeners();

        PtrClassicFrameLayout ptrFrame = this.findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        // Exactly one container is visible: the plain webview1, or the pull-to-refresh frame; init
        // picks webview2 under the same flag, so the visible view and the one in use always match.
        plainWebView.setVisibility(AppSettings.useSecondWebView ? View.GONE : View.VISIBLE);
        ptrFrame.setVisibility(AppSettings.useSecondWebView ? View.VISIBLE : View.GONE);
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(new RefreshHandler(this, ptrFrame));

        // The delay lets onCreate return first, so whatever the handler runs for this message
        // happens after the views are in place.
        timerHandler.sendEmptyMessageDelayed(initMessageCode, 10);


        if (AppSettings.adEnabled) {
            // Requests an ad early so exit() can usually find one ready when it asks AdManager
            // again.
            AdManager.getInstance().getAd(this, AppSettings.adSlotId);
        }
        if (AppSettings.showDialog) {
            DialogHelper.show(this, AppSettings.dialogMessage, AppSettings.dialogUrl, AppSettings.dialogCancelable);
        }

        if (AppSettings.showUpdate) {
            UpdateHelper.show(this, AppSettings.updateUrl, AppSettings.forceUpdate);
        }

        if (AppSettings.showLicense) {
            LicenseManager.show(this);
        }

        // AppSettings.videoAdMinutes must hold a decimal integer; parseInt throws for anything
        // else, and zero or below disables the video-ad timer.
        if (Integer.parseInt(AppSettings.videoAdMinutes) > 0) {
            popVideoAd();
        }

        welcomeLayout.setVisibility(AppSettings.welcomeEnabled ? View.VISIBLE : View.GONE);

        EditText edit = new EditText(this);
        edit.setOnTouchListener(new EditTouchListener(this));
        singleDownloadInfoLabel = findViewById(R.id.mSingleDownloadInfoLabel);
        addButton = findViewById(R.id.mSingleDownloadAddBtn);
        pauseButton = findViewById(R.id.mSingleDownloadPauseBtn);
        cancelButton = findViewById(R.id.mSingleDownloadCancelBtn);
        downloadLayout = findViewById(R.id.divDownload);
        if(!AppSettings.secureWindow){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Everything below this point exists only for the welcome screen, so without it onCreate
        // stops here.
        if(!AppSettings.welcomeEnabled) return;
        addLayout = findViewById(R.id.rl_add);
        welcomeImage = findViewById(R.id.iv_welcome);
        welcomeWebView = findViewById(R.id.bdfebjabebd);
        lawLayout = findViewById(R.id.iv_Law);
        disagreeText = findViewById(R.id.tv_disagree);
        agreeText = findViewById(R.id.tv_agree);
        websiteFrame = findViewById(R.id.frmWebsite);
        countDownText = findViewById(R.id.counterDown);

        // The terms panel replaces the countdown until the user accepts; once they have accepted,
        // or when no agreement is required, the splash ad starts through initWelcome.
        if(AppSettings.requireAgreement && !agreementAccepted){
            if(countDownText!=null)  countDownText.setVisibility(View.GONE);
            if(lawLayout!=null)  lawLayout.setVisibility(View.VISIBLE);
        }else{
            if(lawLayout!=null)  lawLayout.setVisibility(View.GONE);
            initWelcome();
        }

        findViewById(R.id.tv_disagree).setOnClickListener(new DisagreeClickListener(this));

        findViewById(R.id.tv_agree).setOnClickListener(new AgreeClickListener(this));

        // Both skip listeners receive the acceptance state as read at creation time; a later
        // change made in this session is not reflected in them.
        findViewById(R.id.iv_welcome).setOnClickListener(new SkipAdClickListener(this,agreementAccepted));
        findViewById(R.id.counterDown).setOnClickListener(new SkipAdClickListener(this,agreementAccepted));
        findViewById(R.id.linkLaws).setOnClickListener(new ShowWebsiteClickListener(this));
        findViewById(R.id.linkPrivate).setOnClickListener(new ShowWebsiteClickListener(this));
        findViewById(R.id.btnCloseWeb).setOnClickListener(new HideViewClickListener(this));

        countDownText.setVisibility(View.GONE);

        // The countdown runs for 3000 ms with a tick every 1000 ms, and only when the agreement is
        // not blocking; its label is shown only if showCountDown is set.
        if((AppSettings.requireAgreement  && agreementAccepted) || !AppSettings.requireAgreement){
            countDownText.setVisibility(AppSettings.showCountDown?View.VISIBLE:View.GONE);
            CountdownTextTimer timer=new CountdownTextTimer(MainActivity.this, 1000 * 3, 1000);
            timer.start();
        }
    }


    /**
     * Returns true only when access is already in place; when a dialog is shown instead it returns
     * false, and the later outcome arrives through the dialog listeners or
     * onRequestPermissionsResult. Android 11 and later check all-files access; the middle branch
     * needs SDK strictly above M, so on API 23 itself the final else treats permission as granted.
     */
    public boolean checkPermission() {
        permissionGranted = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                // An older dialog is dismissed first so at most one permission dialog is on
                // screen.
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                    permissionDialog = null;
                }
                permissionDialog = new AlertDialog.Builder(this).setTitle(R.string.edeefeiaedq).setMessage(R.string.jdecfcgdeet)
                        .setNegativeButton(R.string.daeccdbfeij, new DialogDismissListener(this)).
                                setPositiveButton(R.string.acabacbfedl, new PermissionSettingsListener(this)).
                                create();
                permissionDialog.show();
            } else {
                permissionGranted = true;
            }
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, StringDecoder.decodeText("")) != PackageManager.PERMISSION_GRANTED) {
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                    permissionDialog = null;
                }
                permissionDialog = new AlertDialog.Builder(this).setTitle(R.string.edeefeiaedq).setMessage(R.string.jdecfcgdeet).setPositiveButton(R.string.acabacbfedl, new PermissionRequestListener(this)).create();
                permissionDialog.show();
            } else {
                permissionGranted = true;
            }
        } else {
            permissionGranted = true;
        }
        return permissionGranted;
    }

    public void hideWelcome() {
        welcomeLayout.setVisibility(View.GONE);
    }

    /**
     * The add listener is bound to this URL and clicked right away, which starts the download
     * before the cancel and pause listeners are attached.
     */
    public void startDownload(String url) {
        downloadLayout.setVisibility(View.VISIBLE);
        addButton.setOnClickListener(new DownloadAddListener(this, url));
        addButton.performClick();
        cancelButton.setOnClickListener(new DownloadCancelClickListener(this));
        pauseButton.setOnClickListener(new PauseDownloadClickListener(this));
    }

    /**
     * When an agreement is required but the stored value does not match, the activity restarts
     * itself and finishes this instance, so no splash ad loads here.
     */
    void initWelcome() {
        if(AppSettings.requireAgreement){
            String agreement = ConfigStore.getConfig(this, StringDecoder.decodeText(""), StringDecoder.decodeText(""));
            if (!agreement.equals(StringDecoder.decodeText(""))) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
                return;
            }
        }

        if (AppSettings.adEnabled){
            splashPage = new SplashAd(this);
            splashPage.load(addLayout);
        }

    }


    /**
     * Needs webView, which init assigns; the website layout is shown before loading and the
     * welcome layout is hidden afterwards.
     */
    final void jump() {
        websiteLayout.setVisibility(View.VISIBLE);
        if (launchUrl == null) {
            webView.loadUrl(defaultUrl);
        } else {
            webView.loadUrl(launchUrl.toString());
        }
        welcomeLayout.setVisibility(View.GONE);
    }

    /**
     * Minutes are converted to milliseconds: a setting of 5 gives 5 × 60 × 1000 = 300000 ms, with
     * a tick every 1000 ms. The event for repeatVideoAdEventCode calls this again to restart the
     * cycle.
     */
    private void popVideoAd() {
        if (AppSettings.showAdInfo) {
            adInfoText.setVisibility(View.VISIBLE);
        }

        AdCountdownTimer timer = new AdCountdownTimer(this, 1000 * 60 * Integer.parseInt(AppSettings.videoAdMinutes), 1000);
        timer.start();
    }

    /**
     * Minutes are split off only above 60 seconds, so 60 stays as 0 minutes and 60 seconds, while
     * 125 gives minute 2 and second 5. The hour is split off but never printed: 3700 gives minute
     * 61, then hour 1, minute 1 and second 40, and the text shows just 1 and 40 with their
     * suffixes.
     */
    public String formatLongToTimeStr(Long seconds) {
        String timeStr = "";
        int hour = 0;
        int minute = 0;
        int second = 0;
        second = seconds.intValue();

        if (second > 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute > 60) {
            hour = minute / 60;
            minute = minute % 60;
        }

        timeStr = (minute > 0 ? minute + StringDecoder.decodeText("") : "") + second + StringDecoder.decodeText("");
        return timeStr;
    }


    public void openImageChooserActivity() {
        MediaHelper.givePermission(this);
        selectImage();
    }

    /**
     * The target file is named by the current time in milliseconds inside the app's private files
     * directory, and is shared through FileProvider under the package name plus a decoded suffix.
     * Request code 11 must match the camera case in onActivityResult. If anything fails,
     * releaseUpload answers the pending page callbacks so they are not left waiting.
     */
    final void openPhotoCamera() {
        String action = StringDecoder.decodeText("");
        new Intent(action);
        File file = new File(getFilesDir(), System.currentTimeMillis() + StringDecoder.decodeText(""));
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        } else if (file.exists()) {
            file.delete();
        }
        try {
            Intent intent = new Intent(action);
            cameraImageUri = FileProvider.getUriForFile(this, getPackageName() + StringDecoder.decodeText(""), file);
            intent.putExtra(StringDecoder.decodeText(""), cameraImageUri);
            startActivityForResult(intent, 11);
        } catch (Exception e) {
            ToastUtil.showLongToast(this, e.getMessage());
            releaseUpload();
        }
    }

    private void afterOpenCamera() {
        addImageGallery(new File(getFilesDir(), System.currentTimeMillis() + StringDecoder.decodeText("")));
    }

    /**
     * Inserts a MediaStore row holding the file's absolute path and one more decoded column value;
     * the returned Uri is not used.
     */
    private void addImageGallery(File file) {
        ContentValues values = new ContentValues();
        String absolutePath = file.getAbsolutePath();
        values.put(StringDecoder.decodeText(""), absolutePath);
        values.put(StringDecoder.decodeText(""), StringDecoder.decodeText(""));
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * The result comes back under fileChooserRequestCode and is routed to uploadCallback or
     * onActivityResultAboveL.
     */
    final void openFileChooseProcess() {
        Intent intent = new Intent(StringDecoder.decodeText(""));
        intent.addCategory(StringDecoder.decodeText(""));
        intent.setType(StringDecoder.decodeText(""));
        startActivityForResult(Intent.createChooser(intent, StringDecoder.decodeText("")), fileChooserRequestCode);
    }

    /**
     * Offers two sources whose handling lives in ImageSourceClickListener; dismissing the dialog
     * runs ImageChooserCancelListener, so the pending upload still gets an answer.
     */
    protected void selectImage() {
        String[] items = {getString(R.string.aciiaefaejh), getString(R.string.gfhjiiebejb)};
        new AlertDialog.Builder(this).setItems(items, new ImageSourceClickListener(this)).setOnCancelListener(new ImageChooserCancelListener(this))
                .show();
    }

    /**
     * Gives every pending callback its empty answer and nulls it, so any result that arrives later
     * finds nothing to deliver to and nothing is answered twice.
     */
    final void releaseUpload() {
        if (fileUploadCallback != null) {
            fileUploadCallback.onReceiveValue(Uri.parse(""));
            fileUploadCallback = null;
        }
        if (uploadCallbackAboveL != null) {
            uploadCallbackAboveL.onReceiveValue(null);
            uploadCallbackAboveL = null;
        }
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
            uploadCallback = null;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.e(TAG, StringDecoder.decodeText("") + requestCode + StringDecoder.decodeText("") + resultCode + StringDecoder.decodeText("") + intent);
        // On success, request codes 0 and 11 are handled completely and return; any other code
        // falls through to the chooser check below.
        if (resultCode == RESULT_OK) {
            Uri fileUri;
            switch (requestCode) {
                case fileUploadRequestCode:
                    if (fileUploadCallback == null)
                        return;
                    if (intent != null && resultCode == RESULT_OK){
                        fileUri = intent.getData();
                    }else {
                        fileUri =null;
                    }
                    fileUploadCallback.onReceiveValue(fileUri);
                    fileUploadCallback = null;
                    return;
                // The camera writes to cameraImageUri and returns no data, so the stored Uri is
                // delivered rather than anything read from the intent.
                case 11:
                    if (uploadCallbackAboveL != null) {
                        uploadCallbackAboveL.onReceiveValue(new Uri[]{cameraImageUri});
                        uploadCallbackAboveL = null;
                    } else if (uploadCallback != null) {
                        uploadCallback.onReceiveValue(cameraImageUri);
                        uploadCallback = null;
                    }
                    return;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancel answers every pending callback, which also makes the chooser block below
            // return early because both callbacks are then null.
            releaseUpload();
        }

        // Reached on success for codes other than 0 and 11, and after a cancel, where it finds the
        // callbacks already cleared.
        if (requestCode == fileChooserRequestCode){
            if (uploadCallback == null && uploadCallbackAboveL == null) {
                return;
            }
            // Null whenever the result is not RESULT_OK or no intent came back, so the page is
            // told that nothing was picked.
            Uri fileUri = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (uploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(fileUri);
                uploadCallback = null;
            }


        }
    }

    /**
     * Gathers every Uri from ClipData for multi-selection, but a non-null data string then
     * replaces the array with that single Uri: three clip items plus a data string yield one
     * result. A cancel, or no data at all, delivers null.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != fileChooserRequestCode || uploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadCallbackAboveL.onReceiveValue(results);
        uploadCallbackAboveL = null;
    }


    /**
     * Reads a boolean preference (key "", default false), keeps it in fullScreenMode and passes it
     * on to fullScreen.
     */
    public void checkFullScreen() {
        boolean fullscreen = PrefUtil.getBoolean(this, "", false);
        this.fullScreenMode = fullscreen;
        this.fullScreen(fullscreen);
    }

    public void fullScreen(boolean fullScreen) {
    }

    /**
     * The top and bottom bars are toggled only when the settings enable them, so a bar turned off
     * in settings never reappears on leaving full screen; the progress bar and status bar are
     * always toggled.
     */
    public void showFullScreen(boolean fullScreen) {
        if (AppSettings.showTopSearchBar) {
            this.findViewById(R.id.topSearchBar).setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        }
        if (AppSettings.showBottomBar) {
            this.findViewById(R.id.bottomNavigateBar).setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        }
        this.findViewById(R.id.progressBar1).setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        this.setStatusBarVisibility(!fullScreen);
    }

    private void setStatusBarVisibility(boolean isVisible) {
        // setFlags with FLAG_FULLSCREEN as the mask sets or clears only that bit and leaves the
        // other window flags alone.
        int flag = isVisible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public boolean isFullScreenMode() {
        return this.fullScreenMode;
    }

    private void initVideoView() {
        if (videoContainer == null) {
            videoContainer = new LinearLayout(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup viewGroup = ((ViewGroup) getWindow().getDecorView());
            viewGroup.addView(videoContainer, lp);
        }
    }

    /**
     * Dims the back or forward button whenever the view cannot move in that direction.
     */
    final void updateNavButtons(com.tencent.smtt.sdk.WebView view) {
        if (view.canGoBack()) {
            backButton.setAlpha(enabledAlpha);
        } else {
            backButton.setAlpha(disabledAlpha);
        }
        if (view.canGoForward()) {
            forwardButton.setAlpha(enabledAlpha);
        } else {
            forwardButton.setAlpha(disabledAlpha);
        }

    }

    @Override
    public void onBackPressed() {
        // History is walked back first; the exit flow starts only when there is nothing left to go
        // back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            exit();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait forces the status bar visible and landscape hides it; each case clears the
        // opposite flag first so the two never conflict.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    public void exit() {
        if (!AppSettings.useExitDialog) {
            // Double-press exit: with lastBackPressTime at 5000 a press at 10000 differs by 5000 >
            // 2000, so it shows the toast and stores 10000; a second press at 11500 differs by
            // only 1500, so the activity finishes and System.exit(0) ends the whole process.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(getApplicationContext(), getString(R.string.abcfegdfefn), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
                return;
            }
            finish();
            System.exit(0);
            return;
        }

        // With ads on, a loaded ad is shown inside the confirm dialog; otherwise, and whenever ads
        // are off, the same two-button message dialog is shown.
        if (AppSettings.adEnabled) {
            TTNativeExpressAd ad = AdManager.getInstance().getAd(this, AppSettings.adSlotId);
            if (ad != null) {
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setPositiveButton(getString(R.string.biciadfceja),new FinishClickListener(this));
                dialog.setAd(ad);
                dialog.show();
            } else {
                (new MessageDialog(this)).setTitleEx(activity.getString(R.string.edeefeiaedq)).setMessageEx(getString(R.string.dacfbgchefo))
                        .setNegativeButton(activity.getString(R.string.acabacbfedl), new FinishClickListener(this)).setPositiveButton(getString(R.string.affbgcgfehj), new AdClickListener(this)).show();
            }

        } else {
            (new MessageDialog(this)).setTitleEx(activity.getString(R.string.edeefeiaedq)).setMessageEx(getString(R.string.dacfbgchefo))
                    .setNegativeButton(activity.getString(R.string.acabacbfedl), new FinishClickListener(this)).setPositiveButton(getString(R.string.affbgcgfehj), new AdClickListener(this)).show();
        }


    }



    /**
     * Shows the page title in the address field, and loads a decoded URL when the title contains
     * any of four decoded substrings.
     */
    public void onReceivedTitle(String data) {
        searchText.setText(data);
        if (data.contains(StringDecoder.decodeText("")) || data.contains(StringDecoder.decodeText("")) || data.contains(StringDecoder.decodeText("")) || data.contains(StringDecoder.decodeText(""))) {
            webView.loadUrl(StringDecoder.decodeText(""));
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case permissionRequestCode:
                // Only the first grant result is checked; an empty result array counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = true;
                } else {
                    permissionGranted = false;
                }
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Sets the bar's range to 0 to 100; if the custom drawable cannot be loaded, the default one
     * stays.
     */
    private void initProgressBar() {
        this.progressBar = this.findViewById(R.id.progressBar1);
        this.progressBar.setMax(progressMax);

        try {
            Drawable drawable = this.getResources().getDrawable(R.drawable.aicbecfaego);
            this.progressBar.setProgressDrawable(drawable);
        } catch (Exception ignored) {
        }
    }

    /**
     * Writes the current primary clip back and then replaces the text with null; any exception
     * from the clipboard service is ignored.
     */
    public void clearClipboard() {
        ClipboardManager clipboardManager = (ClipboardManager) this.getSystemService(StringDecoder.decodeText(""));
        if (clipboardManager != null) {
            try {
                ClipData clipData = clipboardManager.getPrimaryClip();
                clipboardManager.setPrimaryClip(clipData);
                clipboardManager.setText(null);
            } catch (Exception ignored) {
            }

        }
    }

    final void init() {
        // Uses the same flag as onCreate's visibility switch, so the configured view is always the
        // one on screen.
        this.webView = findViewById(AppSettings.useSecondWebView ? R.id.webview2 : R.id.webview1);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.webView.setLayoutParams(layoutParams);
        // Long clicks are consumed by the listener, and a ClipboardClearTask is posted 2000 ms
        // later on a handler of its own, which it also receives.
        if (!AppSettings.longPressDisabled) {
            this.webView.setOnLongClickListener(new ConsumeLongClickListener(this));
            Handler clipboardHandler = new Handler();
            clipboardHandler.postDelayed(new ClipboardClearTask(this, clipboardHandler), 2000);
        }

        this.initProgressBar();
        this.webView.setHost(this);
        this.webView.setDownloadListener(new WebDownloadListener(this));
        this.webPageView = new WebPageView(this, this.webView, this.progressBar, this.activity);
        MediaHelper.enableImageSaveOnLongPress(this, this.webView);
        this.initProgressBar();
        this.webView.setWebViewClient(new UrlWebViewClient(this));
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // Cache, database and geolocation data each go to an app-private directory from getDir,
        // which creates the directory if it is missing.
        webSettings.setAppCachePath(this.getDir(StringDecoder.decodeText(""), MODE_PRIVATE).getPath());
        webSettings.setDatabasePath(this.getDir(StringDecoder.decodeText(""), MODE_PRIVATE).getPath());
        webSettings.setGeolocationDatabasePath(this.getDir(StringDecoder.decodeText(""), MODE_PRIVATE).getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // With a welcome screen the first page is not loaded here but left to the welcome flow.
        if (!AppSettings.welcomeEnabled) {
            jump();
        }
        long start = System.currentTimeMillis();
        String str = StringDecoder.decodeText("") + (System.currentTimeMillis() - start);
        TbsLog.d(StringDecoder.decodeText(""), str);
        // createInstance must come before getInstance().sync(), since the cookie sync manager has
        // to exist before it can be fetched.
        CookieSyncManager.createInstance(this);
        enableX5FullscreenFunc();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Runs only when the web view exposes its extension object; a bundle with two flags and the
     * value 2 is passed to an extension method named by a decoded string.
     */
    private void enableX5FullscreenFunc() {
        if (webView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean(StringDecoder.decodeText(""), true);
            data.putBoolean(StringDecoder.decodeText(""), false);
            data.putInt(StringDecoder.decodeText(""), 2);
            webView.getX5WebViewExtension().invokeMiscMethod(StringDecoder.decodeText(""), data);
        }

    }

    /**
     * Parses an intent: style URL, adds the browsable category and clears the component, selector
     * and URI-grant flags, so the target is found by normal resolution among browsable activities
     * and gets no URI permissions from this app. When nothing resolves, a fallback intent is built
     * from the text after the last slash (for ".../x/abc" that is "abc") or from a decoded prefix
     * plus the intent's package. Any failure is only logged.
     */
    final void startThirdpartyApp(String url) {
        String urlMarker = StringDecoder.decodeText("");
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            PackageManager packageManager = this.getPackageManager();
            ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);
            if (resolveInfo == null) {
                String fallbackAction = StringDecoder.decodeText("");
                Uri uri;
                if (url.contains(urlMarker)) {
                    uri = Uri.parse(url.substring(url.lastIndexOf("/") + 1));
                    intent = new Intent(fallbackAction, uri);
                } else {
                    uri = Uri.parse(StringDecoder.decodeText("") + intent.getPackage());
                    intent = new Intent(fallbackAction, uri);
                }

            }
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }

    /**
     * True when the URL starts with any of four decoded prefixes; a null URL throws.
     */
    final boolean urlCanLoad(String url) {
        return url.startsWith(StringDecoder.decodeText("")) || url.startsWith(StringDecoder.decodeText("")) || url.startsWith(StringDecoder.decodeText("")) || url.startsWith(StringDecoder.decodeText(""));
    }

    private void initButtonListeners() {
        backButton = this.findViewById(R.id.btnBack1);
        forwardButton = this.findViewById(R.id.btnForward1);
        exitButton = this.findViewById(R.id.btnExit1);
        homeButton = this.findViewById(R.id.btnHome1);
        searchText = findViewById(R.id.search_text);
        reloadButton = this.findViewById(R.id.btnMore);
        qrCodeIcon = findViewById(R.id.QR_code_icon);

        // The bars' visibility comes straight from settings; every listener receives this activity
        // so it can reach the web view and its fields.
        this.findViewById(R.id.topSearchBar).setVisibility(AppSettings.showTopSearchBar ? View.VISIBLE : View.GONE);
        this.findViewById(R.id.bottomNavigateBar).setVisibility(AppSettings.showBottomBar ? View.VISIBLE : View.GONE);

        backButton.setOnClickListener(new BackClickListener(this));
        forwardButton.setOnClickListener(new ForwardClickListener(this));

        searchText.setOnKeyListener(new UrlEnterKeyListener(this));

        reloadButton.setOnClickListener(new ReloadButtonListener(this));

        searchText.setOnFocusChangeListener(new UrlFocusChangeListener(this));
        searchText.addTextChangedListener(new SearchTextWatcher(this));

        homeButton.setOnClickListener(new HomeClickListener(this));

        exitButton.setOnClickListener(new ExitClickListener(this));

        qrCodeIcon.setOnClickListener(new CameraClickListener(this));

    }

    final void openCamera() {
        // Falls back to a toast when no camera is available, so CaptureActivity is never started
        // without one.
        if (CameraChecker.isCameraAvailable()) {
            Intent intent = new Intent(this, CaptureActivity.class);
            this.startActivity(intent);
        } else {
            Toast.makeText(this, this.getString(R.string.idigbfdbedi), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back during full-screen video first leaves full screen and restores the configured
        // orientation. With backInWebView it also moves the page back and consumes the key;
        // otherwise the key goes on to default handling, which ends in onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK && MainApplication.isVideoFullScreen) {
            MainApplication.isVideoFullScreen = false;
            this.setRequestedOrientation(
                    AppSettings.isPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            this.showFullScreen(false);
            if (AppSettings.backInWebView) {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        updateNavButtons(webView);
                    }
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            }

        }
        return super.onKeyDown(keyCode, event);
    }


    final void requestPermissions() {
        PermissionHelper.requestPermissions(this, new PermissionResultCallback(this), StringDecoder.decodeText(""));
    }

    /**
     * Does nothing until init has assigned webView; the URL passes through formatUrl first.
     */
    public void loadUrl(String url) {
        if (webView == null) return;

        webView.loadUrl(formatUrl(url));
        webView.requestFocus();
    }

    /**
     * When isNetportUrl accepts the URL, each known prefix or marker found anywhere is removed
     * with replaceAll (which reads it as a regular expression) and a single prefix is put back in
     * front, provided something is left. With a main prefix P, "PPx" becomes "Px" and "aPb"
     * becomes "Pab", and a URL equal to P alone stays unchanged. If neither prefix remains, P is
     * added. Other non-null URLs get AppSettings.httpPrefix prepended, and null returns "".
     */
    public String formatUrl(String url) {
        String loadUrl = "";
        if (isNetportUrl(url)) {
            String mainPrefix = StringDecoder.decodeText("");
            String strippedUrl;
            if (url != null && url.contains(mainPrefix)) {
                strippedUrl = url.replaceAll(mainPrefix, "");
                if (!strippedUrl.equals("")) {
                    url = mainPrefix + strippedUrl;
                }
            }

            String altPrefix = StringDecoder.decodeText("");
            if (url != null && url.contains(altPrefix)) {
                strippedUrl = url.replaceAll(altPrefix, "");
                if (!strippedUrl.equals("")) {
                    url = altPrefix + strippedUrl;
                }
            }

            if (url != null) {
                String extraMarker = StringDecoder.decodeText("");
                if (url.contains(extraMarker)) {
                    strippedUrl = url.replaceAll(extraMarker, "");
                    if (!strippedUrl.equals("")) {
                        url = mainPrefix + strippedUrl;
                    }
                }
            }

            if (url != null) {
                String otherMarker = StringDecoder.decodeText("");
                if (url.contains(otherMarker)) {
                    strippedUrl = url.replaceAll(otherMarker, "");
                    if (!strippedUrl.equals("")) {
                        url = mainPrefix + strippedUrl;
                    }
                }
            }

            loadUrl = url;
            if (!loadUrl.contains(mainPrefix)) {
                if (!loadUrl.contains(altPrefix)) {
                    loadUrl = mainPrefix + loadUrl;
                }
            }
        } else if (url != null) {
            loadUrl = AppSettings.httpPrefix + url;
        }

        return loadUrl;
    }

    /**
     * Delivered on the main thread; the three codes are tested separately rather than as else-if,
     * so each event is compared against all of them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(ResultEvent<String> result) {
        if (result.getCode() == MainApplication.openUrlEventCode) {
            this.loadUrl(result.getData());
        }

        if (result.getCode() == MainApplication.repeatVideoAdEventCode) {
            popVideoAd();
        }
        if (result.getCode() == MainApplication.videoFullScreenEventCode) {
            this.checkVertical();
        }

    }

    /**
     * Runs for 1500 ms with a tick every 500 ms.
     */
    private void checkVertical() {
        new OrientationTimer(this, 1500, 500).start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Loads the new intent's data as given, without formatUrl; before init it is dropped
        // because webView is still null.
        if (intent != null && webView != null && intent.getData() != null) {
            webView.loadUrl(intent.getData().toString());
        }
    }

    /**
     * Builds a script that embeds the URL twice and posts it through UrlLoadTask to the web view's
     * message queue, so it runs on the UI thread.
     */
    private void downBlobUrl(String url) {
        if (url.startsWith(StringDecoder.decodeText(""))) {
            String mainContent = StringDecoder.decodeText("") + url + StringDecoder.decodeText("") + url + StringDecoder.decodeText("");
            String js = StringDecoder.decodeText("") + mainContent;
            webView.post(new UrlLoadTask(this, js));
        }

    }

    /**
     * Returns false when downloads are off. A decoded URL prefix goes to the script-based path and
     * returns true. Any other URL is requested with GET on the calling thread (Android forbids
     * this on the main thread). A missing check header, or one whose text contains a decoded
     * value, means not a download, and any exception also returns false. Otherwise the file name
     * header is recorded and the prompt task is scheduled on the main thread.
     */
    public boolean isDownloadUrl(final Context context, final String url) {
        if (!AppSettings.downloadEnabled) {
            ActivityNavigator.showToast(context, context.getString(R.string.bbabfigaech));
            return false;
        }

        if (url.startsWith(StringDecoder.decodeText(""))){
            ActivityNavigator.showToast(this, context.getString(R.string.ffdjccfiede));
            this.downBlobUrl(url);
            return true;
        }

        try {
            URL urlObj = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) urlObj.openConnection();
            conn.setRequestMethod("GET");

            Map<String, List<String>> headers = conn.getHeaderFields();
            List<String> checkedHeader = headers.get(StringDecoder.decodeText(""));
            if (checkedHeader == null || checkedHeader.toString().contains(StringDecoder.decodeText(""))) {
                conn.disconnect();
                return false;
            }
            List<String> nameHeader = headers.get(StringDecoder.decodeText(""));
            if (nameHeader != null) {
                ActivityNavigator.putEndLocalName(url, nameHeader.toString());
            }

            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        AppConfig.runInMainThread(new NetworkPromptTask(this, context, url));
        return true;
    }

    @Override
    protected void onDestroy() {
        // Pending timer messages are dropped so nothing runs against this activity after it is
        // destroyed; the web view is destroyed and EventBus is released before super.onDestroy.
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }

        if (webView != null) {
            webView.destroy();
        }
        EventBusUtil.unregister(this);

        super.onDestroy();
    }
}
