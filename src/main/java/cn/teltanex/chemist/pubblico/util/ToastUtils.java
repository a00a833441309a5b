/*
 * Routes toast requests from any thread through one Handler to a shared Toast, so a new request
 * rewrites the current toast instead of stacking a new one.
 */
package cn.teltanex.chemist.pubblico.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class ToastUtils {
	
	static Toast toast;
	static Object lock = new Object ();

	@SuppressLint("ShowToast")
	public static void init(Context context) {
		appContext = context;
		toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
	}
	
	private static Context appContext;
	
	public static void show(CharSequence text, int duration) {
		// Null, empty and "null" texts are dropped before anything is queued.
		if (StringUtils.isEmpty(text))
			return;

        Message msg = handler.obtainMessage();
        msg.arg1 = duration;
        msg.obj = text;
        handler.sendMessage(msg);
	}
	
	public static void show(CharSequence text) {
		show(text, Toast.LENGTH_SHORT);
	}
	
	/**
	 * Handler() binds to the Looper of the thread that initializes this class, so that thread must
	 * have a Looper.
	 */
	private static final Handler handler = new ToastHandler();
}
