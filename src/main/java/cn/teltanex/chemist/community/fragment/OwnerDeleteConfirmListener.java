/*
 * Runs when the delete is confirmed. It signs the delete URL with the post id alone and sends it
 * through the list fragment. The confirmation stays open until OwnerDeleteCallback closes it.
 */
package cn.teltanex.chemist.community.fragment;

import android.content.DialogInterface;

import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

class OwnerDeleteConfirmListener implements DialogInterface.OnClickListener {
	final OwnerActionClickListener parent;
	final ConfirmDialog confirmDialog;

	OwnerDeleteConfirmListener(OwnerActionClickListener parent, ConfirmDialog confirmDialog) {
		this.parent = parent;
		this.confirmDialog = confirmDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String url = ApiUrls.signUrl(ApiUrls.deleteFeedUrl, parent.feedId);
		parent.parent.listFragment.sendGetRequest(url, new OwnerDeleteCallback(this));
	}
}
