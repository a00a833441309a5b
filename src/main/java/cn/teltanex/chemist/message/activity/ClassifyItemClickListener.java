/*
 * Opens DrugListBySymptomActivity for a tapped sub-type, with its name as the "title" extra and
 * its classId as the "id" extra.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cn.teltanex.chemist.message.entity.TwoType;

class ClassifyItemClickListener implements OnItemClickListener {

	final DrugClassifyActivity activity;

	ClassifyItemClickListener(DrugClassifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(activity.context,
				DrugListBySymptomActivity.class);
		// position indexes activity.twoTypes, the list the sub-type adapter shows, so the extras
		// match the tapped row.
		intent.putExtra("title", activity.twoTypes.get(position).className);
		intent.putExtra("id", activity.twoTypes.get(position).classId);
		activity.startActivity(intent);
	}

}
