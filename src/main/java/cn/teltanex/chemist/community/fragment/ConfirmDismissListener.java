package cn.teltanex.chemist.community.fragment;

import android.content.DialogInterface;

/**
 * Cancel of a confirmation: closes it and nothing else.
 */
class ConfirmDismissListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
