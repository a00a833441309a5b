// Stand-in for ShareSDK's ShareSDK: set-up, nothing to do here since no share leaves the machine.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	public static void initSDK(Context context) {
	}
}
