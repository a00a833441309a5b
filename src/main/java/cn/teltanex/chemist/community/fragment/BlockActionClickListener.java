/*
 * Sends the block request when its button is tapped. The URL is signed with the current user's id
 * and the post author's id, and BlockActionCallback gets this listener to reach the fragment and
 * the dialog.
 */
package cn.teltanex.chemist.community.fragment;

import android.app.Dialog;
import android.view.View;

import cn.teltanex.chemist.pubblico.common.ApiUrls;

/**
 * Block of a post's author: their posts leave the community lists.
 */
class BlockActionClickListener implements View.OnClickListener {
	final PostActionDialogListener parent;
	final String authorId;
	/**
	 * Not closed on tap; BlockActionCallback closes it once the reply arrives.
	 */
	final Dialog dialog;

	BlockActionClickListener(PostActionDialogListener parent, String authorId, Dialog dialog) {
		this.parent = parent;
		this.authorId = authorId;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String url = ApiUrls.signUrl(ApiUrls.setWeiboBlackUrl, parent.listFragment.loadUserId(), authorId);
		parent.listFragment.sendGetRequest(url, new BlockActionCallback(this));
	}
}
