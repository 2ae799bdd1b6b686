/*
 * Base for splash ad screens. Subclasses supply load and destroy. The shared canJump flag makes
 * leaving the splash wait for a second trigger.
 */
package ads.nativeexpress.util;

import android.app.Activity;
import android.widget.RelativeLayout;

import app.browser.MainActivity;

public abstract class SplashPage {
    protected Activity activity;
    public boolean canJump = false;

    public SplashPage(Activity activity) {
        this.activity = activity;
    }

    /**
     * The host must be a MainActivity, or the cast throws.
     */
    protected void jump() {
        ((MainActivity) activity).hideWelcome();
    }

    /**
     * 点击展示时可调用
     */
    protected void jumpWhenCanClick() {
        // The first call only sets canJump. The next call starts MainActivity and finishes this
        // activity. For example, after a pause sets the flag, onResume calls here and leaves the
        // splash at once.
        if (canJump) {
            ActivityNavigator.goActivity(activity, MainActivity.class);
            activity.finish();
        } else {
            canJump = true;
        }
    }

    /**
     * 恢复时调用
     */
    public void onResume() {
        if (canJump) {
            jumpWhenCanClick();
        }
    }

    /**
     * 暂停时调用
     */
    public void onPause() {
        canJump = true;
    }

    /**
     * 加载广告时被调用
     * @param splashContainer 填充广告的容器
     */
    public abstract void load(RelativeLayout splashContainer);

    /**
     * 销毁时被调用
     */
    abstract public void destroy();
}
