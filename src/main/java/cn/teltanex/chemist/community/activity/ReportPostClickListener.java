/*
 * Report action on the post detail screen. It builds the signed report URL from the activity's
 * user id and the loaded post's id, author and content. It then sends the URL with a
 * ReportPostCallback that closes the given dialog.
 */
package cn.teltanex.chemist.community.activity;

import android.app.Dialog;
import android.view.View;

import cn.teltanex.chemist.pubblico.common.ApiUrls;

class ReportPostClickListener implements android.view.View.OnClickListener {

	final PostDetailActivity activity;
	final Dialog dialog;
	ReportPostClickListener(PostDetailActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		// Requires activity.entity to already hold the loaded post detail, since all three post
		// fields are read from it.
		String reportUrl = ApiUrls.signUrl(ApiUrls.reportFeedUrl, activity.userId, activity.entity.getFeedDetail().getFeedId(), activity.entity.getFeedDetail().getUid(), "" , activity.entity.getFeedDetail().getContent());
		activity.sendGetRequest(reportUrl, new ReportPostCallback(this));
	}

}
