/*
 * setViewPager takes over the pager's page listener, builds one TextView per page title, and
 * forwards each page event to the delegate set by setOnPageChangeListener. While pages slide,
 * onPageScrolled stores the left page in position and the slide fraction in offset. It then
 * scrolls the strip to keep that tab in view and recolours the tabs. onDraw reads the same two
 * fields to place the indicator. Each styling setter stores its value, then either lays out and
 * recolours the tabs again or just redraws, so setters work before or after setViewPager.
 */
package cn.teltanex.chemist.pubblico.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tabs over a ViewPager: one tab per page title, a tap turns to that page, and an indicator
 * line under the current tab follows the pages as they slide. With fade on, the colours of the
 * two tabs in between blend while sliding.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	private final LinearLayout tabs;
	private final Paint paint = new Paint();
	private ViewPager pager;
	private ViewPager.OnPageChangeListener delegate;
	/**
	 * position is the page on the left of the current slide, and offset is the fraction from 0
	 * toward the next page.
	 */
	private int position;
	private float offset;
	private boolean shouldExpand;
	private boolean fadeEnabled;
	/**
	 * The sizes below are in pixels.
	 */
	private int dividerColor = 0x1a000000;
	private int underlineHeight = 2;
	private int indicatorHeight = 8;
	private int indicatorColor = 0xff666666;
	private int textSize = 12;
	private int textColor = 0xff666666;
	private int selectedTextColor = 0xff666666;
	private int tabBackground;
	private int tabPadding = 24;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabs = new LinearLayout(context);
		addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// This replaces any listener already on the pager, so other listeners reach page events
		// through delegate.
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				PagerSlidingTabStrip.this.position = position;
				offset = positionOffset;
				View tab = tabs.getChildAt(position);
				if (tab != null) {
					// Scrolls so the point the slide has reached within the tab sits a third of
					// the strip's width in from its left edge.
					smoothScrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - getWidth() / 3, 0);
				}
				updateTabs();
				if (delegate != null) {
					delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
				}
			}

			@Override
			public void onPageSelected(int position) {
				if (delegate != null) {
					delegate.onPageSelected(position);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (delegate != null) {
					delegate.onPageScrollStateChanged(state);
				}
			}
		});
		// The strip starts on the pager's current page with no slide in progress.
		position = pager.getCurrentItem();
		offset = 0;
		tabs.removeAllViews();
		int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			final int page = i;
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only turns the pager. Tab colours and the indicator follow through
					// onPageScrolled.
					PagerSlidingTabStrip.this.pager.setCurrentItem(page);
				}
			});
			tabs.addView(tab);
		}
		updateTabs();
	}

	private void updateTabs() {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			TextView tab = (TextView) tabs.getChildAt(i);
			// With shouldExpand, each tab takes an equal share of the width by weight; otherwise
			// it wraps its text.
			tab.setLayoutParams(shouldExpand ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			tab.setBackgroundResource(tabBackground);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			// With fade, the current tab weighs 1 - offset and the next tab offset. At offset 0.3
			// the left tab is 70% of the way to the selected colour and the right tab 30%.
			float selected = i == position ? 1 - offset : i == position + 1 ? offset : 0;
			if (!fadeEnabled) {
				// Without fade, the selection snaps at the halfway point: offset 0.4 keeps the
				// left tab selected, and 0.5 moves it to the right one.
				selected = i == position && offset < 0.5f || i == position + 1 && offset >= 0.5f ? 1 : 0;
			}
			tab.setTextColor(blend(textColor, selectedTextColor, selected));
		}
		invalidate();
	}

	private static int blend(int from, int to, float ratio) {
		// Interpolates each channel linearly, so ratio 0 gives from and ratio 1 gives to.
		return Color.argb((int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * ratio),
				(int) (Color.red(from) + (Color.red(to) - Color.red(from)) * ratio),
				(int) (Color.green(from) + (Color.green(to) - Color.green(from)) * ratio),
				(int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * ratio));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		View tab = tabs.getChildAt(position);
		if (tab == null) {
			return;
		}
		int height = getHeight();
		float left = tab.getLeft(), right = tab.getRight();
		View next = tabs.getChildAt(position + 1);
		// The indicator's edges slide linearly toward the next tab. At offset 0.5, between tabs
		// spanning 0–100 and 100–300, it spans 50 to 200.
		if (next != null && offset > 0) {
			left += (next.getLeft() - left) * offset;
			right += (next.getRight() - right) * offset;
		}
		paint.setColor(indicatorColor);
		canvas.drawRect(left, height - indicatorHeight, right, height, paint);
		// The underline colour is fixed; only its height can be set.
		paint.setColor(0x1a000000);
		canvas.drawRect(0, height - underlineHeight, tabs.getWidth(), height, paint);
		paint.setColor(dividerColor);
		// A one-pixel divider follows each tab except the last, over the middle half of the
		// height.
		for (int i = 0; i < tabs.getChildCount() - 1; i++) {
			View t = tabs.getChildAt(i);
			canvas.drawRect(t.getRight(), height / 4f, t.getRight() + 1, height * 3 / 4f, paint);
		}
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		delegate = listener;
	}

	public void setShouldExpand(boolean shouldExpand) {
		this.shouldExpand = shouldExpand;
		updateTabs();
	}

	public void setFadeEnabled(boolean fadeEnabled) {
		this.fadeEnabled = fadeEnabled;
		updateTabs();
	}

	public void setDividerColor(int color) {
		dividerColor = color;
		invalidate();
	}

	public void setUnderlineHeight(int px) {
		underlineHeight = px;
		invalidate();
	}

	public void setIndicatorHeight(int px) {
		indicatorHeight = px;
		invalidate();
	}

	public void setIndicatorColorResource(int res) {
		indicatorColor = getResources().getColor(res);
		invalidate();
	}

	public void setTextSize(int px) {
		textSize = px;
		updateTabs();
	}

	public void setTextColorResource(int res) {
		textColor = getResources().getColor(res);
		updateTabs();
	}

	public void setSelectedTextColorResource(int res) {
		selectedTextColor = getResources().getColor(res);
		updateTabs();
	}

	public void setTabBackground(int res) {
		tabBackground = res;
		updateTabs();
	}

	public void setTabPaddingLeftRight(int px) {
		tabPadding = px;
		updateTabs();
	}
}
