package ads.nativeexpress.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.browser.R;

/**
 * 提示类
 */
public class ToastUtil
{
    /**
     * 上下文.
     * @param context 上下文
     * @param resId 字符资源ID
     */
	public static void showToast(Context context, int resId)
	{
		showToast(context, Toast.LENGTH_SHORT, resId);
	}

	/**
     * 上下文.
     * @param context 上下文
     * @param msg 提示信息
     */
	public static void showToast(Context context, String msg)
	{
		showToast(context, Toast.LENGTH_LONG, msg ,Gravity.CENTER);
	}


	/**
	 * 上下文.
	 * @param context 上下文
	 * @param resId 字符资源ID
	 */
	public static void showLongToast(Context context, int resId)
	{
		showToast(context, Toast.LENGTH_LONG, resId);
	}

	/**
	 * 上下文.
	 * @param context 上下文
	 * @param msg 提示信息
	 */
	public static void showLongToast(Context context, String msg)
	{
		showToast(context, Toast.LENGTH_LONG, msg ,Gravity.CENTER);
	}
	public static void showLongToast(Context context, String msg, int gravity)
	{
		showToast(context, Toast.LENGTH_LONG, msg ,gravity);
	}


	/**
     * 上下文.
     * @param context 上下文
     * @param duration 提示时长
     * @param resId 字符资源ID
     */
	public static void showToast(Context context, int duration, int resId)
	{
		showToast(context, duration, context.getString(resId) , Gravity.BOTTOM);
	}

	/**
     * 上下文.
     * @param context 上下文
     * @param duration 提示时长
     * @param msg 提示信息
     */
	public static void showToastMsg(Context context, int duration, String msg)
	{
		showToast(context, duration, msg ,Gravity.BOTTOM);
	}

	/**
	 * 使用自定义布局显示提示.
	 * @param context 上下文
	 * @param duration 提示时长
	 * @param msg 提示信息
	 * @param gravity 位置
	 * @param yOffset 纵向偏移
	 */
	public static void showToast(Context context, int duration, String msg, int gravity, int yOffset)
	{
		Toast customToast = Toast.makeText(context, msg, duration);
		View view = RelativeLayout.inflate(context, R.layout.toast_layout, null);
		TextView tv = view.findViewById(R.id.toast_name);
		customToast.setView(view);
		tv.setText(msg);
		customToast.setGravity(gravity, 0, yOffset);
		customToast.show();
	}

	static Toast toast= null;
	/**
	 * 通用的showToast.
	 * @param context   context
	 * @param text      text
	 */
	public static void show(Context context, String text) {
		try {
			if (toast != null) {
				toast.setText(text);
			} else {
				toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
			}
			toast.show();
		} catch (Exception e) {
			ActivityNavigator.showToast(context, text);
		}
	}
	/**
     * 上下文.
     * @param context 上下文
     * @param duration 提示时长
     * @param msg 提示信息
     */
	public static void showToast(Context context, int duration, String msg ,int gravity) {
		showToast(context, duration, msg, gravity, 0);
	}
}
