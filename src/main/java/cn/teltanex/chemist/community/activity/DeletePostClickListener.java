/*
 * Click handler for the delete entry of a post's options dialog. It opens a second, confirming
 * dialog: its positive button sends the delete and its negative button only closes it. Both
 * handlers get this listener, which carries the post id and the options dialog for later
 * dismissal.
 */
package cn.teltanex.chemist.community.activity;

import android.app.Dialog;
import android.view.View;

import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

class DeletePostClickListener implements android.view.View.OnClickListener {

	final PostOptionsListener parent;
	final String feedId;
	final Dialog dialog;

	DeletePostClickListener(PostOptionsListener postOptionsListener, String feedId, Dialog dialog) {
		this.parent = postOptionsListener;
		this.feedId = feedId;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		ConfirmDialog deleteDialog = new ConfirmDialog(parent.activity.context);
		deleteDialog.setMessage("确定删除吗？");
		deleteDialog.setPositiveListener(new ConfirmDeletePostListener(this, deleteDialog));
		deleteDialog.setNegativeListener(new DeleteCancelListener(this, deleteDialog));
		deleteDialog.show();
	}
}
