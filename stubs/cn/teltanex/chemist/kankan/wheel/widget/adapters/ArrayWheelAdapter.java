// Stands in for the android-wheel library (kankan.wheel.widget), which the app carries repackaged under its own package.
package cn.teltanex.chemist.kankan.wheel.widget.adapters;

import android.content.Context;

/** The items of a wheel, from an array; each shows as its toString(). */
public class ArrayWheelAdapter<T> {

	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items == null ? 0 : items.length;
	}

	public CharSequence getItemText(int index) {
		return index >= 0 && index < getItemsCount() ? String.valueOf(items[index]) : null;
	}
}
