/*
 * Opens the home page of the adapter's mUser on a tap; mUser is read at click time, so it must be
 * set by then.
 */
package cn.teltanex.chemist.message.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import cn.teltanex.chemist.pubblico.util.PhoneUtils;

class MainPageClickListener implements OnClickListener {

	final MessageAdapter adapter;

	MainPageClickListener(MessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		PhoneUtils.openUserHome(adapter.context,
				adapter.mUser.getUid(), "1");
	}
}
