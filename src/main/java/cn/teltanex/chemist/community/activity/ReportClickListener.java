/*
 * Report entry of the post options dialog. It signs a report URL from the logged-in user id, the
 * post id, the author id, an empty field and the post content. It sends the URL through the list
 * activity with a ReportCallback that closes the options dialog.
 */
package cn.teltanex.chemist.community.activity;

import android.app.Dialog;
import android.view.View;

import cn.teltanex.chemist.pubblico.common.ApiUrls;

class ReportClickListener implements android.view.View.OnClickListener {

	final PostOptionsListener parent;
	final String feedId;
	final String uid;
	final String content;
	final Dialog dialog;

	ReportClickListener(PostOptionsListener postOptionsListener, String feedId, String uid, String content, Dialog dialog) {
		this.parent = postOptionsListener;
		this.feedId = feedId;
		this.uid = uid;
		this.content = content;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String reportUrl = ApiUrls.signUrl(ApiUrls.reportFeedUrl,
				parent.activity.loadUserId(), feedId, uid, "",
				"" + content);
		parent.activity.sendGetRequest(reportUrl, new ReportCallback(this));
	}

}
