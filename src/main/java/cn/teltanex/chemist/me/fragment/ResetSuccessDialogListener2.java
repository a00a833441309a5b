/*
 * Handles the button of the reset-success dialog: it returns the fragment's phone to the caller as
 * the "cellphone" extra with result code -1, which is Activity.RESULT_OK, then finishes the
 * activity.
 */
package cn.teltanex.chemist.me.fragment;

import android.content.DialogInterface;
import android.content.Intent;

class ResetSuccessDialogListener2 implements DialogInterface.OnClickListener {
	final ResetPhoneResponseCallback callback;

	ResetSuccessDialogListener2(ResetPhoneResponseCallback callback) {
		this.callback = callback;
	}

	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.putExtra("cellphone", this.callback.listener.fragment.phone);
		this.callback.listener.fragment.getActivity().setResult(-1, intent);
		this.callback.listener.fragment.getActivity().finish();
	}
}
