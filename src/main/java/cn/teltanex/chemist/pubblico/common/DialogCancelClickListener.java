/*
 * Button handler for an update dialog that cancels the owner's download handler, if one exists,
 * and then dismisses the dialog.
 */
package cn.teltanex.chemist.pubblico.common;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
	final UpdateManager owner;
	final AlertDialog dialog;

	DialogCancelClickListener(UpdateManager owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The null check lets cancel be pressed before any download has started.
		if (owner.downloadHandler != null) {
			owner.downloadHandler.cancel();
		}
		dialog.dismiss();
	}
}
