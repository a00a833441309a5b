/*
 * Handles a tap on a row of the common-disease list. It looks up the disease at the tapped
 * position in the activity's diseases list, records a page event, and opens a web view titled with
 * the disease name on the signed info URL for that disease's id.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.teltanex.chemist.message.entity.DeseaseInfo;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.PhoneUtils;

/**
 * Opens the info page of a common disease of the office.
 */
class DiseaseItemClickListener implements AdapterView.OnItemClickListener {
	final DiseaseEncyclopediaActivityNew activity;

	DiseaseItemClickListener(DiseaseEncyclopediaActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes activity.diseases directly, so that list must hold the adapter's
		// rows in the same order.
		DeseaseInfo disease = activity.diseases.get(position);
		// The tracked label is the activity title and the disease name joined with no separator.
		PageTracker.track(activity.activity, "疾病百科", activity.title + disease.diseaseName);
		PhoneUtils.openWebView(activity.context, disease.diseaseName,
				ApiUrls.signUrl(ApiUrls.diseaseInfoPageUrl, disease.diseaseId, ""));
	}
}
