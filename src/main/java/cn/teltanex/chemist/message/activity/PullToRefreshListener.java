/*
 * Loads older stored history into the shared message list when the list is pulled down, then ends
 * the refresh indicator.
 */
package cn.teltanex.chemist.message.activity;

import android.widget.ListView;

import cn.teltanex.chemist.message.chat.MessageStore;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullToRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final ChatActivityCommon activity;

	PullToRefreshListener(ChatActivityCommon activity) {
		this.activity = activity;
	}

	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The offset leaves out local tip and card rows: with 25 rows, 3 of them tips, loading
		// starts after 22 stored messages. A false return disables further pulling.
		if (!MessageStore.getInstance().loadMoreMessages(this.activity.messages.size() - this.activity.tipCount, this.activity.chatId, this.activity.userId, this.activity.messages)) {
			this.activity.messageAdapter.notifyDataSetChanged();
			this.activity.listView.setMode(PullToRefreshBase.Mode.DISABLED);
		} else {
			this.activity.messageAdapter.notifyDataSetChanged();
		}
		// Completion is posted rather than called directly; the pull-up callback below does
		// nothing.
		this.activity.listView.post(new PullRefreshCompleteRunnable(this));
	}

	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}
}
