// Stand-in for Tencent XG push's XGPushManager: no push service; a notification click exists only when a caller sets one.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;

public class XGPushManager {
	private static XGPushClickedResult clickedResult;

	/** Stand-in entry: the next started activity reads this click, as if the user had tapped a notification. */
	public static synchronized void setClickedResult(XGPushClickedResult result) {
		clickedResult = result;
	}

	/** The click set through setClickedResult, once; null when there is none. */
	public static synchronized XGPushClickedResult onActivityStarted(Activity activity) {
		XGPushClickedResult result = clickedResult;
		clickedResult = null;
		return result;
	}

	public static void unregisterPush(Context context) {
	}
}
