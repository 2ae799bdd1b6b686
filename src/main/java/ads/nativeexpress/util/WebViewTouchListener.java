/*
 * Touch listener attached by CustomWebView's layout constructor; returning false for every event
 * lets the view's own touch handling run.
 */
package ads.nativeexpress.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * 网页视图的触摸监听器，不消费触摸事件
 */
class WebViewTouchListener implements View.OnTouchListener
{
	private final CustomWebView	webView;

	WebViewTouchListener(CustomWebView webView) 
	{
		this.webView = webView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return false;
	}
}
