package cn.teltanex.chemist.community.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ListRefreshListener implements com.handmark.pulltorefresh.library.n<ListView> {
	final CommunityListFragment listFragment;

	ListRefreshListener(CommunityListFragment listFragment) {
		this.listFragment = listFragment;
	}

	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		listFragment.loadFirstPage();
	}

	@Override
	public void b(PullToRefreshBase<ListView> refreshView) {
		listFragment.loadMore();
	}
}
