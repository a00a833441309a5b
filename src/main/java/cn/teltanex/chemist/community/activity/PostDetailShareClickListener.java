/*
 * Sends the block request for the loaded post's author, signed with the user id and that author's
 * uid. The DialogInterface argument goes unused, and ShieldCallback reaches the confirmation
 * through this listener's dialog field.
 */
package cn.teltanex.chemist.community.activity;

import android.app.Dialog;
import android.content.DialogInterface;

import cn.teltanex.chemist.pubblico.common.ApiUrls;

/**
 * Confirmed block of the post's author; ShieldCallback closes dialog when the answer comes.
 */
class PostDetailShareClickListener implements DialogInterface.OnClickListener {

	final PostDetailActivity activity;
	final Dialog dialog;

	PostDetailShareClickListener(PostDetailActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String url = ApiUrls.signUrl(ApiUrls.setWeiboBlackUrl, activity.userId,
				activity.entity.getFeedDetail().getUid());
		activity.sendGetRequest(url, new ShieldCallback(this));
	}
}
