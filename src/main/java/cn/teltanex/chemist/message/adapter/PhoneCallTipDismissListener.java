/*
 * Button listener for the phone-call tip dialog opened by ItemActionListener's code 1001; it only
 * dismisses the dialog and never reads its owner.
 */
package cn.teltanex.chemist.message.adapter;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class PhoneCallTipDismissListener implements OnClickListener {

	final ItemActionListener owner;

	PhoneCallTipDismissListener(ItemActionListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
