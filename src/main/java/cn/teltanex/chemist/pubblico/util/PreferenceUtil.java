package cn.teltanex.chemist.pubblico.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept as text in the default SharedPreferences of the application. A missing
 * key reads as "" (or the given default); numbers read as 0 when missing or not numeric.
 */
public class PreferenceUtil {

	/** The application context, set once by YDApplication.onCreate; the util classes use it. */
	static Context appContext;

	public static void init(Context context) {
		appContext = context.getApplicationContext();
	}

	private static SharedPreferences prefs() {
		return appContext.getSharedPreferences(appContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
	}

	/** Stores any value as its text; null removes the key. */
	public static void put(String key, Object value) {
		prefs().edit().putString(key, value == null ? null : String.valueOf(value)).commit();
	}

	public static void putString(String key, String value) {
		put(key, value);
	}

	public static void putInt(String key, int value) {
		put(key, value);
	}

	public static void putLong(String key, long value) {
		put(key, value);
	}

	public static void remove(String key) {
		prefs().edit().remove(key).commit();
	}

	public static String getString(String key, String defValue) {
		return prefs().getString(key, defValue);
	}

	public static String getString(String key) {
		return getString(key, "");
	}

	public static String getStringOrDefault(String key, String defValue) {
		return getString(key, defValue);
	}

	public static String get(String key) {
		return getString(key);
	}

	public static String getValue(String key) {
		return getString(key);
	}

	public static double getDouble(String key) {
		try {
			return Double.parseDouble(getString(key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static long getLong(String key) {
		try {
			return Long.parseLong(getString(key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static int getInt(String key) {
		return (int) getLong(key);
	}
}
