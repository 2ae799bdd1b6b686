/*
 * Reads and writes values in the preferences file named spn through one lazily opened static
 * SharedPreferences. Whichever method runs first opens the file with its Context, and later calls
 * reuse that instance and ignore their own Context. Only putInt writes, committing synchronously;
 * the getters return the default when a key is absent.
 */
package ads.nativeexpress.util;

import android.content.Context;
import android.content.SharedPreferences;

/** 
 * 保存数据的通用类
 *
 * 本类封装了SharedPreferences的读取和存入操作
 */
public class PrefUtil {

	/**
	 * Null until the first call of any method, then kept for the life of the process.
	 */
	private static SharedPreferences sp; 

	/**
	 * defaultValue is a boxed Boolean unboxed for the call, so passing null throws
	 * NullPointerException.
	 */
	public static boolean getBoolean(Context context, String key, Boolean defaultValue) 
	{
		if (null == sp) 
		{
			sp = context.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
		}

		return sp.getBoolean(key, defaultValue);
	}

	public static String getString(Context context, String key, String defaultValue) 
	{
		if (null == sp) 
		{
			sp = context.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
		}

		return sp.getString(key, defaultValue);
	}

	public static void putInt(Context context, String key, int value) 
	{
		if (null == sp) 
		{
			sp = context.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
		}
		sp.edit().putInt(key, value).commit();
	}

	public static int getInt(Context context, String key, int defaultValue) 
	{
		if (null == sp) 
		{
			sp = context.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
		}

		return sp.getInt(key, defaultValue);
	}

	public static long getLong(Context context, String key,
			long defaultValue) {
		if (null == sp) {
			sp = context.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
		}

		return sp.getLong(key, defaultValue);
	}
}
