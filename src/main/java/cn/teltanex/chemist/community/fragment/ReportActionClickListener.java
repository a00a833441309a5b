/*
 * Sends a report of the post when tapped and hands the actions dialog to ReportCallback for the
 * reply.
 */
package cn.teltanex.chemist.community.fragment;

import android.app.Dialog;
import android.view.View;

import cn.teltanex.chemist.community.activity.ReportCallback;
import cn.teltanex.chemist.pubblico.common.ApiUrls;

/**
 * Report of another's post: user, post id, author, an empty reason, the post's text.
 */
class ReportActionClickListener implements View.OnClickListener {
	final PostActionDialogListener parent;
	final String feedId;
	final String authorId;
	final String content;
	final Dialog dialog;

	ReportActionClickListener(PostActionDialogListener parent, String feedId, String authorId,
			String content, Dialog dialog) {
		this.parent = parent;
		this.feedId = feedId;
		this.authorId = authorId;
		this.content = content;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The reason argument is always empty, and a null post text becomes an empty string before
		// signing.
		String url = ApiUrls.signUrl(ApiUrls.reportFeedUrl, parent.listFragment.loadUserId(), feedId,
				authorId, "", content == null ? "" : content);
		parent.listFragment.sendGetRequest(url, new ReportCallback(dialog));
	}
}
