/*
 * Opens the info web page of a drug tapped in the search results of DrugClassifyActivity.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cn.teltanex.chemist.message.entity.TwoType;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.PhoneUtils;

class DrugItemClickListener implements OnItemClickListener {

	final DrugClassifyActivity activity;

	DrugItemClickListener(DrugClassifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// position indexes activity.searchResults, which SearchCallback refills. The page title is
		// the entry's className, and the signed URL is built from its classId.
		PhoneUtils.openWebPage(
				activity.context,
				activity.searchResults.get(position).className,
				ApiUrls.signUrl(ApiUrls.drugInfoPageUrl,
						activity.searchResults.get(position).classId));
	}
}
