/*
 * Click handler for DrugDetailActivity that asks the activity to show its share popup; it keeps no
 * state of its own.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.view.View.OnClickListener;

class DrugDetailClickListener implements OnClickListener {

	final DrugDetailActivity activity;

	DrugDetailClickListener(DrugDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showSharePopup();
	}
}
