package cn.teltanex.chemist.message.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import cn.teltanex.chemist.pubblico.util.PhoneUtils;

/**
 * The follow card on a received row shows the other party (iUser): a tap opens that pharmacist's
 * home page, where the follow button is. iUser's cid is the other party's id.
 */
class FollowPharmacistClickListener implements OnClickListener {

	final MessageAdapter adapter;

	FollowPharmacistClickListener(MessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		PhoneUtils.openUserHome(adapter.context, adapter.iUser.getCid(), "1");
	}
}
