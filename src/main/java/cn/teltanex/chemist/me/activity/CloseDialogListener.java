/*
 * Dialog button listener that only marks the dialog as dismissable again through
 * DialogUtil.setCanDismiss; the activity field is never read.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;

import cn.teltanex.chemist.pubblico.util.DialogUtil;

class CloseDialogListener implements DialogInterface.OnClickListener {

	final UpdateEmployeeInfoActivity activity;

	CloseDialogListener(UpdateEmployeeInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		DialogUtil.setCanDismiss(dialog, true);
	}

}
