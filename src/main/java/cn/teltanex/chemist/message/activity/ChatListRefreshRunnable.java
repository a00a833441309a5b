/*
 * Notifies the chat adapter that the activity's shared messages changed, then selects index
 * messages.size(), one past the last entry, so the list scrolls to its bottom.
 */
package cn.teltanex.chemist.message.activity;

import android.widget.ListView;

class ChatListRefreshRunnable implements Runnable {
	final ChatActivityCommon activity;

	ChatListRefreshRunnable(ChatActivityCommon activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.messageAdapter.notifyDataSetChanged();
		activity.listView
				.getRefreshableView().setSelection(activity.messages
				.size());
	}
}
