package cn.teltanex.chemist.pubblico.util;

import android.content.Context;

public class DensityUtil {

	/** Converts density-independent pixels to whole pixels of this screen, rounded. */
	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dpToPx(Context context, float dp) {
		return dip2px(context, dp);
	}
}
