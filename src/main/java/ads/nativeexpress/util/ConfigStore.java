/*
 * Keeps configuration values in a static Hashtable mirrored to a private SharedPreferences file.
 * The getters read only the cache, so getAllConfig must run first, or they return the default even
 * for values on disk. Each setter updates the cache and then commits synchronously, and
 * clearConfig removes the key from both.
 */
package ads.nativeexpress.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.codec.StringDecoder;

import java.util.Hashtable;
import java.util.Map;

/**
 * Stores configuration values in shared preferences and keeps an in-memory cache of them.
*/
@SuppressWarnings("unchecked")
public class ConfigStore 
{
	/**
	 * Holds String or Long values depending on which setConfig overload stored them, or whatever
	 * types getAllConfig found on disk.
	 */
	public static Hashtable<String, Object>	configCache	= new Hashtable<String, Object>();

	//Loads all of the stored configuration information into the cache
	public static void getAllConfig(Context context) 
	{
		SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decodeText(""), Context.MODE_PRIVATE);

		Map<String, ?> all = prefs.getAll();
		for (Map.Entry<String, ?> entry : all.entrySet()) 
		{
			String key = entry.getKey();
			Object value = entry.getValue();
			// Entries already in the cache are overwritten by the stored values, and keys missing
			// from disk are left in place.
			configCache.put(key, value);
		}
	}

	public static void setConfig(Context context, String key, String value) 
	{
		configCache.put(key, value);
		SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decodeText(""), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		// commit writes to disk on the calling thread before returning.
		editor.commit();
	}

	public static String getConfig(Context context, String key) 
	{
		return getConfig(context, key, "");
	}

	public static String getConfig(Context context, String key, String defaultValue) 
	{
		if ((key != null) && (configCache.containsKey(key))) 
		{
			// The cached value must be a String here, since a Long from the long overload makes
			// this cast throw ClassCastException.
			return (String) configCache.get(key);
		}
		return defaultValue;
	}
	
	public static void setConfig(Context context, String key, long value) 
	{
		configCache.put(key, Long.valueOf(value));
		SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decodeText(""), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public static long getConfig(Context context, String key, long defaultValue) 
	{
		if ((key != null) && (configCache.containsKey(key))) 
		{
			// The cached value must be a Long here, since a String makes this cast throw
			// ClassCastException.
			return ((Long) configCache.get(key)).longValue();
		}
		return defaultValue;
	}
	

	//Clears the stored value of the key
	public static void clearConfig(Context context, String key) 
	{
		SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decodeText(""), Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(key);
		editor.commit();
		configCache.remove(key);
	}
}
