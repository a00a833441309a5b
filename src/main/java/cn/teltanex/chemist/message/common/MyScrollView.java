package cn.teltanex.chemist.message.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The employee page's scroll view; its callers use it as a plain ScrollView. */
public class MyScrollView extends ScrollView {

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
