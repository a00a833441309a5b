/*
 * Unregisters this device from Tencent XG push, passing the application context rather than the
 * given context.
 */
package cn.teltanex.chemist.pubblico.common;

import android.content.Context;

import com.tencent.android.tpush.XGPushManager;

/**
 * 推送反注册辅助类
 */
public class PushUnregisterHelper {
	/**
	 * 执行推送反注册
	 * @param context 上下文
	 */
	public static void unregisterPush(Context context) {
		XGPushManager.unregisterPush( context.getApplicationContext());
	}
}
