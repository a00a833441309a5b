// Stands in for the in-house analytics SDK's AppLogger (cn.teltanex.bisdk): writes debug lines to android.util.Log.
package cn.teltanex.bisdk.util;

import android.util.Log;

public class AppLogger {

	private static final String TAG = "AppLogger";

	private AppLogger() {
	}

	public static void debug(String message) {
		Log.d(TAG, String.valueOf(message));
	}

	public static void log(String message) {
		Log.i(TAG, String.valueOf(message));
	}
}
