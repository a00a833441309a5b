/*
 * Closes the post actions dialog when its cancel button is tapped, sending no request.
 */
package cn.teltanex.chemist.community.fragment;

import android.app.Dialog;
import android.view.View;

class CancelActionClickListener implements View.OnClickListener {
	final PostActionDialogListener parent;
	final Dialog dialog;

	CancelActionClickListener(PostActionDialogListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
