/*
 * Retry action shown after the tag request fails on the network; it repeats both the tag and
 * red-dot requests.
 */
package cn.teltanex.chemist.community.fragment;

import android.view.View;

class TagFailureRetryListener implements View.OnClickListener {
	final CommunityTagCallback tagCallback;
	TagFailureRetryListener(CommunityTagCallback c) {
		this.tagCallback = c;
	}
	@Override
	public void onClick(View view) {
		tagCallback.fragment.loadData();
	}
}
