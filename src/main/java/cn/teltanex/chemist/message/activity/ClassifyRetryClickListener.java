/*
 * Retry action for the network error view that ClassifyCallback shows; a click asks the activity
 * to load the categories again.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ClassifyRetryClickListener implements OnClickListener {

	final ClassifyCallback callback;

	ClassifyRetryClickListener(ClassifyCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.activity.loadCategories();

	}
}
