/*
 * Listens for the end of the progress bar's animation, then reads and resets fields it shares with
 * WebPageView.
 */
package app.web.chrome;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the progress bar once it has run to the end.
 */
class ProgressAnimListener extends AnimatorListenerAdapter {
    final WebPageView webPageView;

    ProgressAnimListener(WebPageView webPageView) {
        this.webPageView = webPageView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // With progressValue below 100, both the bar and the value are left unchanged.
        if (webPageView.progressValue >= 100) {
            webPageView.progressBar.setVisibility(View.GONE);
            webPageView.progressValue = 0;
        }
    }
}
