/*
 * Click handler that only closes the AlertDialog it was built with; the SharePopup is kept
 * alongside but this handler does nothing else with it.
 */
package cn.teltanex.chemist.pubblico.util;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

	final SharePopup shareInfo;
	final AlertDialog dialog;

	DialogDismissListener(final SharePopup shareInfo, final AlertDialog dialog) {
		this.shareInfo = shareInfo;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
