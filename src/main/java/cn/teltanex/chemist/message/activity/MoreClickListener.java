package cn.teltanex.chemist.message.activity;

import android.view.View;

import cn.teltanex.chemist.pubblico.util.PhoneUtils;

/**
 * The button under the disease lists: opens the search the symptom page opens, with both
 * arguments empty.
 */
class MoreClickListener implements View.OnClickListener {
	final DiseaseEncyclopediaActivityNew activity;

	MoreClickListener(DiseaseEncyclopediaActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PhoneUtils.startSymptomSearch(activity.activity, "", "");
	}
}
