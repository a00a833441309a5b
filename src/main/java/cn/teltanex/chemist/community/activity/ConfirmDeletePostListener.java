/*
 * Positive-button handler of the post delete confirmation. It signs the delete URL with the post
 * id held by its DeletePostClickListener and sends it through the list activity. It passes itself
 * to DeletePostCallback so that both open dialogs can be dismissed when the reply arrives.
 */
package cn.teltanex.chemist.community.activity;

import android.content.DialogInterface;

import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

class ConfirmDeletePostListener implements android.content.DialogInterface.OnClickListener {

	final DeletePostClickListener parent;
	/**
	 * Kept so DeletePostCallback can close this confirmation once the request finishes.
	 */
	final ConfirmDialog deleteDialog;

	ConfirmDeletePostListener(DeletePostClickListener deletePostClickListener, ConfirmDialog deleteDialog) {
		this.parent = deletePostClickListener;
		this.deleteDialog = deleteDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String url = ApiUrls.signUrl(ApiUrls.deleteFeedUrl, parent.feedId);
		parent.parent.activity.sendGetRequest(url, new DeletePostCallback(this));
	}

}
