// Stands in for xUtils 2's LogUtils: writes to android.util.Log, or to customLogger when one is set, tagged with the calling class, method and line.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

	public interface CustomLogger {
		void d(String tag, String content);

		void e(String tag, String content);

		void i(String tag, String content);

		void w(String tag, String content);
	}

	public static CustomLogger customLogger;

	private LogUtils() {
	}

	public static void d(String content) {
		String tag = callerTag();
		if (customLogger != null) {
			customLogger.d(tag, content);
		} else {
			Log.d(tag, String.valueOf(content));
		}
	}

	public static void e(String content) {
		String tag = callerTag();
		if (customLogger != null) {
			customLogger.e(tag, content);
		} else {
			Log.e(tag, String.valueOf(content));
		}
	}

	public static void i(String content) {
		String tag = callerTag();
		if (customLogger != null) {
			customLogger.i(tag, content);
		} else {
			Log.i(tag, String.valueOf(content));
		}
	}

	public static void w(String content) {
		String tag = callerTag();
		if (customLogger != null) {
			customLogger.w(tag, content);
		} else {
			Log.w(tag, String.valueOf(content));
		}
	}

	/** "Class.method(L:line)" of the code that called d/e/i/w. */
	private static String callerTag() {
		StackTraceElement[] stack = new Throwable().getStackTrace();
		if (stack.length < 3) {
			return "LogUtils";
		}
		StackTraceElement caller = stack[2];
		String name = caller.getClassName();
		name = name.substring(name.lastIndexOf('.') + 1);
		return name + "." + caller.getMethodName() + "(L:" + caller.getLineNumber() + ")";
	}
}
