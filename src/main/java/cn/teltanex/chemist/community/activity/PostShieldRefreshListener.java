package cn.teltanex.chemist.community.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down reloads the block list from the start, pull up adds the next page.
 */
class PostShieldRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final PostShieldActivity activity;

	PostShieldRefreshListener(PostShieldActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadComments(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadMoreComments();
	}
}
