/*
 * Redraws the chat list after a successful first send and selects one past the last message,
 * scrolling the view to its bottom.
 */
package cn.teltanex.chemist.message.activity;

import android.widget.ListView;

class RefreshListOnSuccessRunnable implements Runnable {
	final ChatMessageSendCallback callback;

	RefreshListOnSuccessRunnable(ChatMessageSendCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.messageAdapter.notifyDataSetChanged();
		callback.activity.listView.getRefreshableView().setSelection(callback.activity.messages
				.size());
	}
}
