/*
 * Redraws the chat list after a failed first send and selects index messages.size(), scrolling to
 * the end of the conversation.
 */
package cn.teltanex.chemist.message.activity;

import android.widget.ListView;

class RefreshListOnFailureRunnable implements Runnable {
	final ChatMessageSendCallback callback;

	RefreshListOnFailureRunnable(ChatMessageSendCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.messageAdapter.notifyDataSetChanged();
		callback.activity.listView.getRefreshableView().setSelection(callback.activity.messages
				.size());
	}
}
