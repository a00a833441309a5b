/*
 * Reads this app's own package data: the version code and name from its PackageInfo, and
 * application meta-data values as text.
 */
package cn.teltanex.chemist.pubblico.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {

	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// The checked lookup exception becomes an unchecked IllegalStateException, so the
			// version getters declare nothing.
			throw new IllegalStateException(e);
		}
	}

	public static int getVersionCode(Context context) {
		return packageInfo(context).versionCode;
	}

	public static String getVersionName(Context context) {
		return packageInfo(context).versionName;
	}

	/** The manifest's application meta-data under key as text, "" when there is none. */
	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Object value = info.metaData == null ? null : info.metaData.get(key);
			// Any value type becomes text: integer meta-data 5 gives "5". A missing key or a
			// missing meta-data bundle gives "".
			return value == null ? "" : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
