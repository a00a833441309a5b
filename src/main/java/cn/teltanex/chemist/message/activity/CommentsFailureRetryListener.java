/*
 * Reloads the comments from scratch when the network-error view is clicked.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

class CommentsFailureRetryListener implements View.OnClickListener {
	final CommentsRefreshCallback callback;

	CommentsFailureRetryListener(CommentsRefreshCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.activity.loadComments();
	}
}
