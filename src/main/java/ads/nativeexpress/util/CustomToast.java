/*
 * Toast subclass whose static showToast overloads all pass the text or string resource to
 * ToastUtil.showLongToast, so the duration and flag arguments never change the result.
 */
package ads.nativeexpress.util;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

public class CustomToast extends Toast {
    private static CustomToast sToastInstance;
    private static CustomToast sCustomToastInstance;
    TextView textView;

    public CustomToast(Context context) {
        super(context);
    }

    public static void showToast(Context context, String text, int duration) {

        ToastUtil.showLongToast(context,text);
    }

    public static void showToast(Context context, String text, int duration,boolean bool) {

        ToastUtil.showLongToast(context,text);
    }

    public static void showToast(Context context, int resId, int duration) {

        ToastUtil.showLongToast(context,resId);
    }

    public static void showToast(Context context, int resId, int duration,boolean bool) {

        ToastUtil.showLongToast(context,resId);
    }


    /**
     * Writes into textView rather than the base Toast view; textView is not assigned in this
     * class, so it must be set before this is called.
     */
    @Override
    public void setText(CharSequence s) {
        textView.setText(s);
    }
}
