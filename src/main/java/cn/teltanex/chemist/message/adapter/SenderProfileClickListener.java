/*
 * Opens the home page for the message's uid through PhoneUtils.openUserHome on the adapter's
 * context, with the "1" flag, then writes a warning-level log entry.
 */
package cn.teltanex.chemist.message.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import cn.teltanex.chemist.message.entity.IMessage;
import cn.teltanex.chemist.pubblico.util.PhoneUtils;

import com.lidroid.xutils.util.LogUtils;

class SenderProfileClickListener implements OnClickListener {

	final MessageAdapter adapter;
	final IMessage message;

	SenderProfileClickListener(MessageAdapter adapter, IMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		PhoneUtils.openUserHome(adapter.context,
				message.getUid(), "1");
		LogUtils.w("发送方跳转主页");
	}
}
