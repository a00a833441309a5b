/*
 * Receives the tag-list response for CommunityFragment. On success it stores the tags, prepends an
 * entry with an empty id named "全部" so that page 0 covers it, builds the pages at 0 and shows the
 * write button.
 */
package cn.teltanex.chemist.community.fragment;

import android.view.View;

import cn.teltanex.chemist.message.entity.CommunityTag;
import cn.teltanex.chemist.message.entity.Tag;
import cn.teltanex.chemist.pubblico.util.JsonUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class CommunityTagCallback extends RequestCallBack<String> {
	final CommunityFragment fragment;

	CommunityTagCallback(CommunityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		fragment.hideLoading();
		String result = info.result;
		
		if (JsonUtils.isSuccess(result)) {
			fragment.communityTag = JsonUtils
					.fromJson(result, CommunityTag.class);
			Tag t = new Tag();
			t.setTagId("");
			t.setTagName("全部");
			fragment.communityTag.getTagList().add(0, t);
			fragment.setupPages(0);
			fragment.writeButton.setVisibility(View.VISIBLE);
		}else{
			// An error response and a network failure use different error views, but both retry
			// listeners call loadData, which repeats the tag and red-dot requests.
			fragment.showErrorView(new TagLoadRetryListener(this));
		}
	}

	@Override
	public void onFailure(HttpException e, String info) {
		fragment.hideLoading();
		fragment.showNetworkErrorView(new TagFailureRetryListener(this));
	}
}
