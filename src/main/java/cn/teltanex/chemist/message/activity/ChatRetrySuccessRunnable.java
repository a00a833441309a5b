/*
 * Redraws the chat list after a successful resend and selects index messages.size() so the newest
 * message is shown; it reaches the adapter, list and messages through the callback's activity.
 */
package cn.teltanex.chemist.message.activity;

import android.widget.ListView;

class ChatRetrySuccessRunnable implements Runnable {
	final ChatMessageRetrySendCallback callback;

	ChatRetrySuccessRunnable(ChatMessageRetrySendCallback chatMessageRetrySendCallback) {
		this.callback = chatMessageRetrySendCallback;
	}

	@Override
	public void run() {
		ChatActivityCommon chatActivity = callback.activity;
		chatActivity.messageAdapter.notifyDataSetChanged();
		callback.activity.listView.getRefreshableView().setSelection(callback.activity.messages
				.size());
	}
}
