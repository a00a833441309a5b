/*
 * Confirm button of the discard-changes dialog: it finishes the activity, dropping unsaved edits,
 * and then dismisses confirmDialog, reached through the ExitClickListener.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;

class DiscardConfirmListener implements DialogInterface.OnClickListener {

	final ExitClickListener callback;

	DiscardConfirmListener(ExitClickListener callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		callback.activity.finish();
		callback.activity.confirmDialog.dismiss();
	}

}
