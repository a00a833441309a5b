/*
 * Draws one circle for each page of the bound pager's adapter, as a row centred in the view. The
 * filled circle is the current index, which is set by setViewPager and then by the page listener.
 */
package cn.teltanex.chemist.pubblico.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/** One dot per page of a ViewPager, centred in a row; the current page's dot is filled. */
public class CirclePageIndicator extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager pager;
	private int current;

	private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			current = position;
			invalidate();
		}
	};

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewPager(ViewPager pager, int initialPosition) {
		// Unhooks the previous pager so that its page changes no longer move the dots.
		if (this.pager != null) {
			this.pager.removeOnPageChangeListener(pageListener);
		}
		this.pager = pager;
		pager.addOnPageChangeListener(pageListener);
		pager.setCurrentItem(initialPosition);
		current = initialPosition;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
		float radius = 3 * getResources().getDisplayMetrics().density;
		float step = radius * 4;
		// This is the first dot's centre. For example, at density 2 the radius is 6 and the step
		// is 24, so five pages in a 200 px width start at (200 - 96) / 2 = 52 and end at 148.
		float x = (getWidth() - step * (count - 1)) / 2f;
		for (int i = 0; i < count; i++) {
			paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
			paint.setColor(Color.WHITE);
			canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
		}
	}
}
