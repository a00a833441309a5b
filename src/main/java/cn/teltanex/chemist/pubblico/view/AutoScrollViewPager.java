package cn.teltanex.chemist.pubblico.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that, once startAutoScroll() is called, turns to the next page every interval and
 * from the last page back to the first. A finger on it holds the turning until it lifts.
 */
public class AutoScrollViewPager extends ViewPager {

	private long interval = 3000;
	private boolean autoScroll;

	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			int count = getAdapter() == null ? 0 : getAdapter().getCount();
			if (count > 1) {
				setCurrentItem((getCurrentItem() + 1) % count, true);
			}
			schedule();
		}
	};

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void startAutoScroll() {
		autoScroll = true;
		schedule();
	}

	private void schedule() {
		removeCallbacks(next);
		if (autoScroll) {
			postDelayed(next, interval);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			removeCallbacks(next);
		} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			schedule();
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(next);
		super.onDetachedFromWindow();
	}
}
