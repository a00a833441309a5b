/*
 * Caches the display metrics of the first activity passed to getInstance and exposes the screen
 * width in pixels from them.
 */
package cn.teltanex.chemist.pubblico.common;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕显示大小等参数信息
 */
public class ScreenMetrics {
	static ScreenMetrics instance;

	DisplayMetrics metrics;

	public static ScreenMetrics getInstance(Activity activity) {
		if (instance == null) {
			instance = new ScreenMetrics();
			instance.metrics = activity.getResources().getDisplayMetrics();
		}
		return instance;
	}

	/**
	 * 获取屏幕宽度（像素）
	 */
	public int getWidth() {
		return metrics.widthPixels;
	}
}
