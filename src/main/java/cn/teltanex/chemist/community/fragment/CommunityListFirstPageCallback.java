package cn.teltanex.chemist.community.fragment;

import cn.teltanex.chemist.pubblico.util.JsonUtils;

import com.lidroid.xutils.http.ResponseInfo;

/**
 * The first page of a tab: replaces the rows, then as CommunityListLoadMoreCallback.
 */
class CommunityListFirstPageCallback extends CommunityListLoadMoreCallback {
	CommunityListFirstPageCallback(CommunityListFragment listFragment) {
		super(listFragment);
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		if (JsonUtils.isSuccess(info.result)) {
			listFragment.posts.clear();
			listFragment.hideContentLayout();
		}
		super.onSuccess(info);
	}
}
