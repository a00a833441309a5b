/*
 * Button handler that only dismisses its dialog and leaves any running download untouched.
 */
package cn.teltanex.chemist.pubblico.common;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
	final UpdateManager owner;
	final AlertDialog dialog;

	DialogDismissClickListener(UpdateManager owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
