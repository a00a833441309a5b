// Stands in for xUtils 2's ViewUtils: inject binds @ViewInject fields, and no class in the tree has any, so it binds nothing.
package com.lidroid.xutils;

import android.app.Activity;

public class ViewUtils {

	private ViewUtils() {
	}

	public static void inject(Activity activity) {
	}
}
