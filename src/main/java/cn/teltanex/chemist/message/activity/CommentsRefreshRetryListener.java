/*
 * Reloads all comments when the error view for a rejected response is clicked.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

class CommentsRefreshRetryListener implements View.OnClickListener {
	final CommentsRefreshCallback callback;

	CommentsRefreshRetryListener(CommentsRefreshCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.activity.loadComments();
	}
}
