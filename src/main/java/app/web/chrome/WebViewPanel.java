/*
 * Builds an inflated panel that holds a SwipeWebView beneath a search bar, a reload icon and a
 * progress bar. getView hands it out with the panel stored as the root's tag. The constructor
 * inflates everything at once, so all view fields are set before any other method runs. The web
 * view's top margin follows the host's full-screen mode. onTouch lets a view be dragged by its
 * margins and consumes the gesture once it has moved more than 10 px.
 */
package app.web.chrome;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.browser.R;
import app.browser.MainActivity;

public class WebViewPanel extends Activity implements View.OnTouchListener {
    private FrameLayout rootLayout;
    SwipeWebView webView;
    public String url;
    public Activity activity;
    /**
     * Set only when the context is a MainActivity. Otherwise it stays null, which leaves the web
     * view without a top margin.
     */
    public MainActivity host;
    private ImageView reloadIcon;//自定义的图标
    private View searchBackground;
    private ProgressBar progressBar;
    private RelativeLayout webViewRoot;
    private int downY;
    private int downX;
    private int touchOffsetX;
    private int touchOffsetY;
    /**
     * True once the current gesture has travelled more than 10 px on either axis; reset on every
     * ACTION_DOWN.
     */
    boolean moved;

    public WebViewPanel(Context context) {
        this.activity = (Activity) context;
        if (context instanceof MainActivity) {
            host = (MainActivity) context;
        }
        initView();
    }

    public View getView() {
        // Tagging the root lets code that holds only the view find this panel through getTag.
        rootLayout.setTag(this);
        return rootLayout;
    }

    public View initView() {
        rootLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.web_view_panel, null);
        // 自定义的图标
        reloadIcon = rootLayout.findViewById(R.id.mike_icon);
        searchBackground = rootLayout.findViewById(R.id.rl_searchbg);
        progressBar = rootLayout.findViewById(R.id.progressbar);
        progressBar.setVisibility(View.VISIBLE);

        webViewRoot = rootLayout.findViewById(R.id.rl_webview_root);
        webView = new SwipeWebView(activity);
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(relParams);
        // Index 0 places the web view below the container's other children, so they draw over it.
        webViewRoot.addView(webView, 0);
        setFullScreenWebViewLayoutParam();
        searchBackground.setOnClickListener(new SearchClickListener(this));

        reloadIcon.setOnClickListener(new ReloadClickListener(this));
        activity.registerForContextMenu(webViewRoot);
        return rootLayout;
    }

    final void showSearch(String url) {
    }


    public void setFullScreenWebViewLayoutParam() {
        int titleBarHeight = activity.getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        // Without a host, the web view keeps the plain match-parent parameters set in initView.
        if (host == null) return;
        if (host.isFullScreenMode()) {
            RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            relParams.topMargin = 0;
            webView.setLayoutParams(relParams);
        } else {
            RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            relParams.topMargin = titleBarHeight;
            webView.setLayoutParams(relParams);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        FrameLayout.LayoutParams layoutParams;
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                // The offsets record where the finger sits inside the view. A view with leftMargin
                // 100 touched at raw x 130 gives 30. A move to x 150 then sets leftMargin to 120,
                // and those 20 px of travel pass the threshold and mark the gesture as moved.
                touchOffsetX = rawX - layoutParams.leftMargin;
                touchOffsetY = rawY - layoutParams.topMargin;
                downX = rawX;
                downY = rawY;
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                layoutParams.leftMargin = rawX - touchOffsetX;
                layoutParams.topMargin = rawY - touchOffsetY;
                layoutParams.rightMargin = -250;
                layoutParams.bottomMargin = -250;
                v.setLayoutParams(layoutParams);
                if (Math.abs(rawX - downX) > 10 || Math.abs(rawY - downY) > 10) {
                    moved = true;
                }
                rootLayout.invalidate();
                break;
            default:
                break;
        }
        // Returning true consumes the event once dragging has begun, so the view's own touch
        // handling, including its click, misses the rest of the gesture.
        if (moved) {
            return true;
        }
        return false;
    }

    public SwipeWebView getWebView() {
        return webView;
    }
}
