/*
 * Retry action for a failed load-more request; it reloads the list from the first page through the
 * callback's fragment.
 */
package cn.teltanex.chemist.community.fragment;

import android.view.View;

class CommunityListRetryListener implements View.OnClickListener {
	final CommunityListLoadMoreCallback loadCallback;
	CommunityListRetryListener(CommunityListLoadMoreCallback c) {
		this.loadCallback = c;
	}
	
	@Override
	public void onClick(View view) {
		loadCallback.listFragment.loadFirstPage();
	}
}
