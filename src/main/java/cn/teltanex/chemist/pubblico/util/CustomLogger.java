package cn.teltanex.chemist.pubblico.util;

import android.util.Log;

import com.lidroid.xutils.util.LogUtils;

/**
 * The app's log for LogUtils: every line goes to android.util.Log with the caller's tag.
 */
public class CustomLogger implements LogUtils.CustomLogger {

	@Override
	public void d(String tag, String content) {
		Log.d(tag, String.valueOf(content));
	}

	@Override
	public void e(String tag, String content) {
		Log.e(tag, String.valueOf(content));
	}

	@Override
	public void i(String tag, String content) {
		Log.i(tag, String.valueOf(content));
	}

	@Override
	public void w(String tag, String content) {
		Log.w(tag, String.valueOf(content));
	}
}
