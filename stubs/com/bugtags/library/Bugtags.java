// Stand-in for the Bugtags crash-report SDK's Bugtags: every call does nothing.
package com.bugtags.library;

import android.app.Activity;
import android.app.Application;
import android.view.MotionEvent;

public class Bugtags {
	public static void start(String appKey, Application application, int invokeEvent) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
	}
}
