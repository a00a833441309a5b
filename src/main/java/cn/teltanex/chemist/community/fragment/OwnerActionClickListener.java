/*
 * Starts deleting the user's own post by opening a ConfirmDialog. Its positive button goes to
 * OwnerDeleteConfirmListener and its negative button only closes the confirmation. The post id and
 * the actions dialog are kept here for the delete callback, which closes both dialogs.
 */
package cn.teltanex.chemist.community.fragment;

import android.app.Dialog;
import android.view.View;

import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

/**
 * Delete of one's own post: asks first. The actions dialog stays open until the answer comes.
 */
class OwnerActionClickListener implements View.OnClickListener {
	final PostActionDialogListener parent;
	final String feedId;
	final Dialog dialog;

	OwnerActionClickListener(PostActionDialogListener parent, String feedId, Dialog dialog) {
		this.parent = parent;
		this.feedId = feedId;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		ConfirmDialog confirmDialog = new ConfirmDialog(parent.listFragment.context);
		confirmDialog.setMessage("确定删除吗？");
		confirmDialog.setPositiveListener(new OwnerDeleteConfirmListener(this, confirmDialog));
		confirmDialog.setNegativeListener(new ConfirmDismissListener());
		confirmDialog.show();
	}
}
