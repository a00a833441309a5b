/*
 * Dialog button listener whose only effect is DialogUtil.setCanClose(dialog, true), the same call
 * DatePickConfirmListener makes to let a valid date close its dialog.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;

import cn.teltanex.chemist.pubblico.util.DialogUtil;

/**
 * 关闭对话框
 */
class DismissDialogListener implements DialogInterface.OnClickListener{
	final CommonUserBecomeEmployeeActivity activity;
	DismissDialogListener(CommonUserBecomeEmployeeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		DialogUtil.setCanClose(dialog, true);
	}
}
