/*
 * Stops a user from rating their own message: when adapter.isSend(message) is true, a fixed toast
 * refuses self-review; for any other message the tap does nothing.
 */
package cn.teltanex.chemist.message.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import cn.teltanex.chemist.message.entity.IMessage;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

class SelfCommentBlockClickListener implements OnClickListener {

	final MessageAdapter adapter;
	final IMessage message;

	SelfCommentBlockClickListener(MessageAdapter adapter, IMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View view) {
		if (adapter.isSend(message)) {
			ToastUtils.show("自己不能点评自己");
		}
	}
}
