// Stands in for the android-wheel library (kankan.wheel.widget), which the app carries repackaged under its own package.
package cn.teltanex.chemist.kankan.wheel.widget;

/** Told each change of a wheel's current item. */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
