/*
 * Cancel button of the discard-changes dialog: it closes the activity's confirmDialog, reached
 * through the ExitClickListener that installed it, and leaves the screen open.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;

class CancelDialogListener3 implements DialogInterface.OnClickListener {

	final ExitClickListener callback;

	CancelDialogListener3(ExitClickListener callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		callback.activity.confirmDialog.dismiss();
	}

}
