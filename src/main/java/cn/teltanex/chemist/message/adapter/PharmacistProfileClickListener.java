/*
 * Opens the home page of the pharmacist bound at construction, using the MessageAdapter's context
 * and passing the pharmacist's uid with the same "1" flag the other profile listeners pass.
 */
package cn.teltanex.chemist.message.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import cn.teltanex.chemist.message.entity.IPharmacist;
import cn.teltanex.chemist.pubblico.util.PhoneUtils;

class PharmacistProfileClickListener implements OnClickListener {

	final MessageAdapter adapter;
	final IPharmacist pharmacist;

	PharmacistProfileClickListener(MessageAdapter adapter,
			IPharmacist pharmacist) {
		this.adapter = adapter;
		this.pharmacist = pharmacist;
	}

	@Override
	public void onClick(View v) {
		PhoneUtils
				.openUserHome(adapter.context, pharmacist.getUid(), "1");
	}
}
