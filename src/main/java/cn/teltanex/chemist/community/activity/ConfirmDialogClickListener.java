package cn.teltanex.chemist.community.activity;

import android.app.Dialog;
import android.view.View;

import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

/**
 * Block item of the post menu: closes the menu and asks before blocking the post's author.
 */
class ConfirmDialogClickListener implements View.OnClickListener {

	final PostDetailActivity activity;
	final Dialog dialog;

	ConfirmDialogClickListener(PostDetailActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		ConfirmDialog confirmDlg = new ConfirmDialog(activity.dialogContext);
		confirmDlg.setMessage("确定屏蔽吗？");
		confirmDlg.setPositiveListener(new PostDetailShareClickListener(activity, confirmDlg));
		confirmDlg.setNegativeListener(new DialogDismissListener(this, confirmDlg));
		confirmDlg.show();
	}
}
