/*
 * Moves the header and the web view together from an animated fraction between 0 and 1.
 */
package app.web.chrome;

import android.animation.ValueAnimator;

/**
 * Animates the sliding panel offset.
 */
class SlideAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final SwipeWebView swipeWebView;

    SlideAnimatorListener(SwipeWebView swipeWebView) {
        this.swipeWebView = swipeWebView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float percent = (Float) animation.getAnimatedValue();
        // With offsetHeight 50, fraction 0 leaves the header in place and opaque, with the web
        // view 50 px lower. Fraction 1 lifts the header 50 px, hides it, and puts the web view at
        // 0.
        swipeWebView.headLayout.setTranslationY(-swipeWebView.offsetHeight * percent);
        swipeWebView.headLayout.setAlpha(1 - percent);
        swipeWebView.setTranslationY(swipeWebView.offsetHeight * (1 - percent));
    }
}
