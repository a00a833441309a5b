/*
 * Reports whether the device is online through the system ConnectivityManager; isConnected,
 * isNetworkConnected and isAvailable all delegate to isNetworkAvailable, so every name gives the
 * same answer.
 */
package cn.teltanex.chemist.pubblico.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

	/** True when the device has a connected network. */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service and no active network both yield false instead of
		// throwing.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isConnected(Context context) {
		return isNetworkAvailable(context);
	}

	public static boolean isNetworkConnected(Context context) {
		return isNetworkAvailable(context);
	}

	public static boolean isAvailable(Context context) {
		return isNetworkAvailable(context);
	}
}
