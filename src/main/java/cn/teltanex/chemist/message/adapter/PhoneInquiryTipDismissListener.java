/*
 * Button listener for the tip dialog opened by ItemActionListener's code 1003; it only dismisses
 * the dialog and never reads its owner.
 */
package cn.teltanex.chemist.message.adapter;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class PhoneInquiryTipDismissListener implements OnClickListener {

	final ItemActionListener owner;

	PhoneInquiryTipDismissListener(ItemActionListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
