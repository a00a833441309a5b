/*
 * Redraws the chat list after a failed resend and selects one past the last message, scrolling to
 * the bottom; it reads the activity through the callback it holds.
 */
package cn.teltanex.chemist.message.activity;

import android.widget.ListView;

class ChatRetryFailureRunnable implements Runnable{
	final ChatMessageRetrySendCallback callback;

	ChatRetryFailureRunnable(ChatMessageRetrySendCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.messageAdapter.notifyDataSetChanged();
		callback.activity.listView.getRefreshableView().setSelection(callback.activity.messages
				.size());
	}
}
