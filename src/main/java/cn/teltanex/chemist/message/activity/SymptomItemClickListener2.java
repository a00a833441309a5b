/*
 * Handles taps on a symptom inside one group's nested list. It logs a tracking event and opens
 * that symptom's info page in a web view. The group comes from the position captured when
 * OtherSymptomAdapter bound the row, and the symptom comes from the tapped index.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.teltanex.chemist.message.entity.SymptomInfo;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.PhoneUtils;

import java.util.List;

class SymptomItemClickListener2 implements AdapterView.OnItemClickListener {
	final OtherSymptomAdapter adapter;
	final int position;

	SymptomItemClickListener2(OtherSymptomAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int intPosition,
			long id) {
		// There are two indices here. position is the outer group row, fixed when the listener was
		// made. intPosition is the row tapped in the nested list.
		List<SymptomInfo> tempList = adapter.items.get(position).symptomList;
		// The event label joins the activity's title with the symptom name; for example, a title T
		// and a name N give TN.
		PageTracker.onEvent(adapter.activity.activity, "症状百科",
	             adapter.activity.title +
				tempList.get(intPosition).symptomName);
		// The page URL is built by signing the symptom info page URL with the symptom's id, and
		// the symptom name is passed as the page title.
		PhoneUtils.openWebPage(adapter.activity.activity,
				tempList.get(intPosition).symptomName, ApiUrls.signUrl(
						ApiUrls.symptomInfoPageUrl,
						tempList.get(intPosition).symptomId));
	}
}
