/*
 * Retry action shown when the tag response reports an error; it repeats both the tag and red-dot
 * requests.
 */
package cn.teltanex.chemist.community.fragment;

import android.view.View;

class TagLoadRetryListener implements View.OnClickListener {
	final CommunityTagCallback tagCallback;
	TagLoadRetryListener(CommunityTagCallback c) {
		this.tagCallback = c;
	}
	@Override
	public void onClick(View view) {
		tagCallback.fragment.loadData();
	}
}
