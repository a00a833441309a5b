/*
 * Switches the selected category when a row is tapped. It records the new index, logs a tracking
 * event with the category name and moves the check mark. It then refills the shared twoTypes list
 * in place, so the existing sub-type adapter only needs notifying.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.view.View.OnClickListener;

import cn.teltanex.chemist.pubblico.util.PageTracker;

class ClassifyClickListener implements OnClickListener {

	final ClassifyAdapter adapter;
	final int position;

	ClassifyClickListener(ClassifyAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Tapping the row that is already selected does nothing, so no repeat tracking event is
		// logged.
		if (adapter.activity.selectedIndex != position) {
			adapter.activity.selectedIndex = position;
			PageTracker.track(adapter.activity.context, "药品分类访问量",
					adapter.classifies.get(position).className);
			adapter.activity.setChecked(adapter.activity.checkedMap, position,
					true);
			adapter.notifyDataSetChanged();
			adapter.activity.twoTypes.clear();
			adapter.activity.twoTypes.addAll(adapter.classifies.get(position).twoType);
			adapter.activity.subCategoryAdapter.notifyDataSetChanged();
		}
	}

}
