// Stands in for the android-wheel library (kankan.wheel.widget), which the app carries repackaged under its own package.
package cn.teltanex.chemist.kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.teltanex.chemist.kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * A vertical picker: the visible items stand one above the other with the current one in the
 * middle band. Dragging up or down by an item's height moves the current item by one; each change
 * goes to the changing listeners.
 */
public class WheelView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
	private ArrayWheelAdapter<?> adapter;
	private int visibleItems = 5;
	private int currentItem;
	private float lastY;
	private float drag;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		drag = 0;
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** An index outside the items is ignored. */
	public void setCurrentItem(int index) {
		if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		invalidate();
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(listeners)) {
			listener.onChanged(this, old, index);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		listeners.add(listener);
	}

	/**
	 * Fixed at 36dp in this stub, whereas the library takes the item height from its laid-out item
	 * views.
	 */
	private float itemHeight() {
		return 36 * getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize((int) (itemHeight() * visibleItems), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = itemHeight();
		float middle = getHeight() / 2f;
		paint.setTextSize(h * 0.45f);
		paint.setColor(0x1a000000);
		canvas.drawRect(0, middle - h / 2, getWidth(), middle + h / 2, paint);
		if (adapter == null) {
			return;
		}
		for (int i = -visibleItems / 2 - 1; i <= visibleItems / 2 + 1; i++) {
			CharSequence text = adapter.getItemText(currentItem + i);
			if (text != null) {
				paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
				canvas.drawText(text.toString(), getWidth() / 2f, middle + i * h + drag + paint.getTextSize() / 3, paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			drag += event.getY() - lastY;
			lastY = event.getY();
			float h = itemHeight();
			while (drag > h / 2 && currentItem > 0) {
				drag -= h;
				setCurrentItem(currentItem - 1);
			}
			while (adapter != null && drag < -h / 2 && currentItem < adapter.getItemsCount() - 1) {
				drag += h;
				setCurrentItem(currentItem + 1);
			}
			drag = Math.max(-h / 2, Math.min(h / 2, drag));
			invalidate();
			return true;
		// On release the stub drops any leftover drag at once, with no fling; the library's wheel
		// keeps scrolling with momentum and animates to the nearest item.
		default:
			drag = 0;
			invalidate();
			return true;
		}
	}
}
