/*
 * Extends the X5 WebView so a page view can be configured in one call. The attribute constructor,
 * used for layout inflation, makes the inner view clickable and attaches WebViewTouchListener,
 * which the plain constructor does not. The owner calls setSetting after construction: it enables
 * JavaScript and web storage, picks the cache mode from current connectivity, places cache and
 * database directories, and applies the X5 fullscreen and scroll bar options only when the X5
 * extension exists.
 */
package ads.nativeexpress.util;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;

import app.codec.StringDecoder;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class CustomWebView extends WebView
{
	public CustomWebView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		getView().setClickable(true);
		getView().setOnTouchListener(new WebViewTouchListener(this));
	}

	public CustomWebView(Context context)
	{
		super(context);
	}

	@SuppressWarnings("deprecation")
	public void setSetting()
	{
		WebSettings webSettings = getSettings();

		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setDisplayZoomControls(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setSupportMultipleWindows(false);
		webSettings.setLoadWithOverviewMode(true);

		webSettings.setUserAgentString(StringDecoder.decodeText(""));

		// Connectivity is sampled once per setSetting call: online follows normal cache-control
		// rules, while offline serves any cached copy even if stale.
		if (NetworkUtils.isNetworkAvailable(getContext()))
		{
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		}
		else
		{
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}

		//缓存模式如下：
		//LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
		//LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
		//LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
		//LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。

		//支持开启H5 LocalStorage功能
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setGeolocationEnabled(true);
		webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

		//缓存相关
		webSettings.setAppCacheEnabled(true);
		webSettings.setAppCacheMaxSize(Long.MAX_VALUE); //应用可以有缓存，并且没有最大容量的限制，由手机本身存储空间决定

		// The app cache sits under the application context's directory and the database under this
		// view's context directory, and getDir creates a missing directory.
		webSettings.setAppCachePath(getContext().getApplicationContext().getDir(StringDecoder.decodeText(""), Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS).getPath());
		webSettings.setDatabasePath(getContext().getDir(StringDecoder.decodeText(""), Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS).getPath());

		// setMixedContentMode exists only from Lollipop on, and the constant comes from the
		// platform class, so HTTP resources are blocked on HTTPS pages.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}

		//自动加载图片
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

		//Enable X5 full screen:
		enableX5FullscreenFunc();

		IX5WebViewExtension x5Extension = getX5WebViewExtension();
		// The extension can be null, so it is checked here and again inside
		// enableX5FullscreenFunc.
		if(x5Extension != null)
		{
			x5Extension.setScrollBarFadingEnabled(false);
		}
	}

	/**
	 * 启用X5全屏功能
	 */
	private void enableX5FullscreenFunc()
	{
		if(getX5WebViewExtension() != null)
		{
			Bundle data = new Bundle();

			data.putBoolean(StringDecoder.decodeText(""), true);
			data.putBoolean(StringDecoder.decodeText(""), false);
			data.putInt(StringDecoder.decodeText(""), 1);
			// Three option values are packed into a Bundle and passed by name to invokeMiscMethod,
			// with every key and the method name decoded at run time.
			getX5WebViewExtension().invokeMiscMethod(StringDecoder.decodeText(""), data);
		}
	}
}
