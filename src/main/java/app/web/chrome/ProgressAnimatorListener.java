/*
 * Copies each animated integer into the page view's progress bar and its progressValue field, so
 * the two stay equal.
 */
package app.web.chrome;

import android.animation.ValueAnimator;

/**
 * Updates the progress bar with animated values.
 */
class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final WebPageView webPageView;

    ProgressAnimatorListener(WebPageView webPageView) {
        this.webPageView = webPageView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, such as one from ValueAnimator.ofInt; a float
        // animator makes this cast throw.
        int progress = (Integer) animation.getAnimatedValue();
        webPageView.progressBar.setProgress(progress);
        webPageView.progressValue = progress;
    }
}
