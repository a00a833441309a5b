/*
 * Button handler that closes the ConfirmDialog given at construction; the click does nothing
 * besides dismissing it.
 */
package cn.teltanex.chemist.community.activity;

import android.content.DialogInterface;

import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

class DialogDismissListener implements android.content.DialogInterface.OnClickListener {

	final ConfirmDialogClickListener parent;
	final ConfirmDialog confirmDlg;
	DialogDismissListener(ConfirmDialogClickListener parent , ConfirmDialog confirmDlg) {
		this.parent = parent;
		this.confirmDlg = confirmDlg;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		confirmDlg.dismiss();
	}
	

}
