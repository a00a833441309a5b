/*
 * Re-sends the bound message through MessageAdapter.reSend on a tap; the message is fixed at
 * construction, so each row needs its own listener.
 */
package cn.teltanex.chemist.message.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import cn.teltanex.chemist.message.entity.IMessage;

class ResendButtonClickListener implements OnClickListener {

	final MessageAdapter adapter;
	final IMessage message;

	ResendButtonClickListener(MessageAdapter adapter, IMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		adapter.reSend(message);
	}
}
