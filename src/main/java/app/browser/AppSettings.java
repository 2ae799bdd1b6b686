package app.browser;

/**
 * The app's settings: which parts of the app run, and with what values.
 */
public class AppSettings {
    // start and window
    public static boolean welcomeEnabled = true;
    public static boolean showCountDown = true;
    public static boolean requireAgreement = false;
    public static boolean skipLimited = false;
    public static boolean isPortrait = true;
    public static boolean fullScreenWindow = false;
    public static boolean secureWindow = true;
    public static String statusBarColor = "#3F51B5";
    public static boolean givePermissionOnStart = false;

    // pages
    public static String homeUrl = "about:blank";
    public static String httpPrefix = "http://";
    public static String webViewUrlKeywords = "";
    public static String injectJs = "";
    public static boolean skipDefaultScript = false;
    public static boolean includeExtraScript = false;
    public static boolean showTopSearchBar = true;
    public static boolean showBottomBar = true;
    public static boolean useSecondWebView = false;
    public static boolean backInWebView = true;
    public static boolean useExitDialog = false;
    public static boolean longPressDisabled = false;
    public static boolean downloadEnabled = true;

    // video full screen
    public static boolean disableVideoFullScreen = false;
    public static boolean showExitButton = true;
    public static boolean restorePortrait = true;

    // notice, update and licence
    public static boolean showDialog = false;
    public static String dialogMessage = "";
    public static String dialogUrl = "";
    public static boolean dialogCancelable = true;
    public static boolean showUpdate = false;
    public static String updateUrl = "";
    public static boolean forceUpdate = false;
    public static boolean showLicense = false;
    public static String customAppName = "";
    public static String url = "";

    // ads and analytics
    public static boolean adEnabled = false;
    public static String appId = "";
    public static String adSlotId = "";
    public static String splashCodeId = "";
    public static String rewardVideoCodeId = "";
    public static String interactionCodeId = "";
    public static String videoAdMinutes = "0";
    public static String repeatAdCount = "0";
    public static boolean showAdInfo = false;
    public static boolean showAdCountdown = false;
    public static String umengAppKey = "";

    public static void init() {
        MainApplication.isPortrait = isPortrait;
    }
}
