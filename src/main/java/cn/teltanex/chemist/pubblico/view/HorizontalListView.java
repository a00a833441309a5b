/*
 * On the first layout after a reset, builds one child per adapter item and measures each at its
 * own width, up to the view's height. It then places them edge to edge, shifted left by offset.
 * Drags seen by the GestureDetector add to offset and request a layout, and each layout clamps
 * offset to the scrollable range. Adapter changes and setAdapter drop all children, so the next
 * layout builds them again.
 */
package cn.teltanex.chemist.pubblico.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list laid out from left to right and dragged sideways; a tap on an item goes to the item click
 * listener. It makes a view for every item, so it suits the short lists it shows.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	/**
	 * Pixels scrolled from the left edge. onLayout keeps it between 0 and the total width minus
	 * the view width.
	 */
	private int offset;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			reset();
		}

		@Override
		public void onInvalidated() {
			reset();
		}
	};

	private final GestureDetector detector;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true on down lets the detector see the rest of the gesture.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// dx is positive when the finger moves left, so offset grows and the items move
				// left.
				offset += (int) dx;
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					// The child index equals the adapter position, since children are added in
					// item order and never recycled.
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						performItemClick(child, i, adapter.getItemId(i));
						break;
					}
				}
				return true;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		offset = 0;
		reset();
	}

	private void reset() {
		removeAllViewsInLayout();
		requestLayout();
		invalidate();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		int height = bottom - top;
		// Children are built only when none exist, which means after a reset; scrolling reuses
		// them.
		if (getChildCount() == 0) {
			for (int i = 0; i < adapter.getCount(); i++) {
				View child = adapter.getView(i, null, this);
				LayoutParams params = child.getLayoutParams();
				addViewInLayout(child, -1, params == null ? generateDefaultLayoutParams() : params, true);
				child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
			}
		}
		int total = 0;
		for (int i = 0; i < getChildCount(); i++) {
			total += getChildAt(i).getMeasuredWidth();
		}
		// Items 300 wide in total in a 200-wide view allow offset 0 to 100. When all items fit,
		// total minus width is negative and the max makes offset 0.
		offset = Math.max(0, Math.min(offset, total - (right - left)));
		int x = -offset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		// Children get the event first, and the detector then sees it too, so a drag that starts
		// on an item still scrolls.
		return detector.onTouchEvent(ev) || handled;
	}
}
