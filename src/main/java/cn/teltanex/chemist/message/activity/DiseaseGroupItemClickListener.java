/*
 * Opens the web page of a disease tapped in one group's inner list, after logging a tracking event
 * made of the screen title and the disease name.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cn.teltanex.chemist.message.entity.DeseaseInfo;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.PhoneUtils;

import java.util.List;

class DiseaseGroupItemClickListener implements OnItemClickListener {

	final DiseaseGroupAdapter adapter;
	final int position;

	DiseaseGroupItemClickListener(DiseaseGroupAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// this.position is the group fixed when the listener was built, and the parameter position
		// is the row within that group; e.g. group 2, row 0 is the first disease of the third
		// group.
		List<DeseaseInfo> diseaseList = adapter.items.get(this.position).diseaseList;
		PageTracker.track(adapter.activity.activity, "疾病百科", adapter.activity.title
				+ diseaseList.get(position).diseaseName);
		// ApiUrls.signUrl builds the page URL from the disease info page URL and the disease id.
		PhoneUtils.openWebView(adapter.activity.context, diseaseList.get(position).diseaseName, ApiUrls.signUrl(
				ApiUrls.diseaseInfoPageUrl, diseaseList.get(position).diseaseId, ""));
	}
}
