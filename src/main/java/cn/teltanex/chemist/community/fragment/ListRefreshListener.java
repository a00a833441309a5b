/*
 * Routes the list's pull gestures to CommunityListFragment: pulling down from the top reloads the
 * first page, and pulling up at the bottom requests the next page when the pull mode allows it.
 */
package cn.teltanex.chemist.community.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final CommunityListFragment listFragment;

	ListRefreshListener(CommunityListFragment listFragment) {
		this.listFragment = listFragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		listFragment.loadFirstPage();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		listFragment.loadMore();
	}
}
