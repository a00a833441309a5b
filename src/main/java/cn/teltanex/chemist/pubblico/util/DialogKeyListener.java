/*
 * Key listener for LoadingDialog. With cancelable set, the back key finishes the owner's context
 * as an Activity. Otherwise any key event dismisses the dialog.
 */
package cn.teltanex.chemist.pubblico.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {

	final LoadingDialog owner;
	final boolean cancelable;

	DialogKeyListener(final LoadingDialog owner, final boolean cancelable) {
		this.owner = owner;
		this.cancelable = cancelable;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (cancelable) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				((Activity) owner.context).finish();
			}
		} else {
			dialog.dismiss();
		}
		// Returning false leaves the event unconsumed, so the dialog's normal key handling still
		// runs.
		return false;
	}
}
