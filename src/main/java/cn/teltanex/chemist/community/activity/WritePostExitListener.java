package cn.teltanex.chemist.community.activity;

import android.content.DialogInterface;

/**
 * "放弃本次编辑？" confirmed: the draft is dropped with the screen.
 */
class WritePostExitListener implements DialogInterface.OnClickListener {
	final WritePostActivity activity;

	WritePostExitListener(WritePostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.exitDialog.dismiss();
		activity.finish();
	}
}
