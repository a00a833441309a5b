/*
 * Negative-button handler for confirmation dialogs; a click dismisses the dialog given at
 * construction and sends no request. The one-argument form carries no post and is also what the
 * write-post exit dialog uses.
 */
package cn.teltanex.chemist.community.activity;

import android.content.DialogInterface;

import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

class DeleteCancelListener implements android.content.DialogInterface.OnClickListener {

	final DeletePostClickListener parent;
	final ConfirmDialog deleteDialog;

	DeleteCancelListener(DeletePostClickListener deletePostClickListener, ConfirmDialog deleteDialog) {
		this.parent = deletePostClickListener;
		this.deleteDialog = deleteDialog;
	}

	/** Cancel of the comment delete confirmation (DeleteMenuClickListener), which has no post. */
	DeleteCancelListener(ConfirmDialog deleteDialog) {
		this(null, deleteDialog);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		deleteDialog.dismiss();
	}

}
