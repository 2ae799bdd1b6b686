/*
 * WebView subclass that shares touch handling with its parent and slides a header in and out. Each
 * touch event goes first to an optional listener. Drags that began in the left fifth of the screen
 * may be intercepted by the parent, and all others are kept by this view. setTwoHead must run
 * before anim, which drives headLayout through SlideAnimatorListener.
 */
package app.web.chrome;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.browser.MainActivity;
import ads.nativeexpress.util.CustomWebView;
import ads.nativeexpress.util.ActivityNavigator;

public class SwipeWebView extends CustomWebView {
    private float downX;
    private float downY;
    public MainActivity host;
    private OnTouchListener touchListener;
    public int parentIndex = -1;
    private ValueAnimator animator;

    View headView;
    RelativeLayout headLayout;
    /**
     * Slide distance in pixels. It stays 50 until the posted WebViewSizeInitializer replaces it
     * with the head_offset_height dimension.
     */
    int offsetHeight = 50;
    protected int availableHeight;

    public SwipeWebView(Context context) {
        super(context);
    }

    public SwipeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Claims the gesture by default on every event; the MOVE branch below may release it
        // again.
        this.requestDisallowInterceptTouchEvent(true);
        if (touchListener != null) {
            // The listener's return value is ignored, so it cannot consume the event.
            touchListener.onTouch(this, event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                downX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Let the parent intercept moves that start near the left edge
                if (downX < (ActivityNavigator.screenWidth * 1.0f / 5.0f)) {
                    // On a 1080 px wide screen the limit is 216 px. A drag that started at x 100
                    // releases the gesture, and one from x 500 keeps it.
                    requestDisallowInterceptTouchEvent(false);
                } else {
                    requestDisallowInterceptTouchEvent(true);
                }

                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public void setTwoHead(RelativeLayout headLayout, View headClipLayout) {
        this.headLayout = headLayout;
        this.headView = headClipLayout;
        headLayout.post(new WebViewSizeInitializer(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Current header state. anim returns early when asked for the state it already has, so
     * repeated calls do not restart the slide.
     */
    private boolean visible = true;

    public void anim(boolean visible) {
        if (this.visible == visible) {
            return;
        }
        if (null != animator && animator.isRunning()) {
            animator.cancel();
        }
        this.visible = visible;
        // Showing runs the fraction from 1 down to 0 and hiding from 0 up to 1, over 120 ms.
        animator = visible ? ValueAnimator.ofFloat(1.0f, 0.0f) : ValueAnimator.ofFloat(0.0f, 1.0f);
        headLayout.requestLayout();
        animator.addUpdateListener(new SlideAnimatorListener(this));
        animator.setDuration(120);
        animator.start();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        final int offset = computeHorizontalScrollOffset();
        // Scrollable distance: with range 1000 and extent 400 this is 600, and direction > 0
        // returns true while the offset is below 599.
        final int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
        if (range == 0) return false;
        if (direction < 0) {
            return offset > 0;
        } else {
            return offset < range - 1;
        }
    }

    public void setHost(MainActivity host) {
        this.host = host;
    }

    public void setParent(int parent) {
        this.parentIndex = parent;
    }

    public void setOnTouchListenerWebview(OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }


}
