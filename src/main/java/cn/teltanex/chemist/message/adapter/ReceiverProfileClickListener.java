/*
 * Opens UserDetailActivity for a message: the cid extra comes from message.getFrom(), and the
 * activity is started on the adapter's context. A warning-level log line then records the jump, so
 * the log entry follows a successful start call.
 */
package cn.teltanex.chemist.message.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.teltanex.chemist.message.activity.UserDetailActivity;
import cn.teltanex.chemist.message.entity.IMessage;

import com.lidroid.xutils.util.LogUtils;

class ReceiverProfileClickListener implements OnClickListener {

	final MessageAdapter adapter;
	final IMessage message;

	ReceiverProfileClickListener(MessageAdapter adapter, IMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent();
		it.putExtra("cid", message.getFrom());
		it.setClass(adapter.context, UserDetailActivity.class);
		adapter.context.startActivity(it);
		LogUtils.w("接收方跳转主页");
	}
}
