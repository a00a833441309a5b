/*
 * The marquee runs only while the view is selected, so the two methods toggle selection. A repeat
 * limit of -1 makes it loop without end.
 */
package cn.teltanex.chemist.pubblico.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/** A one-line text that scrolls sideways from startMarquee() until stopScroll(). */
public class MarqueeText extends TextView {

	public MarqueeText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setMarqueeRepeatLimit(-1);
	}

	public void startMarquee() {
		setSelected(true);
	}

	public void stopScroll() {
		setSelected(false);
	}
}
