package cn.teltanex.chemist.community.activity;

import cn.teltanex.chemist.pubblico.util.JsonUtils;

import com.lidroid.xutils.http.ResponseInfo;

/**
 * The first page of blocked users: replaces the rows, then as PostShieldMoreCallback.
 */
class PostShieldLoadCallback extends PostShieldMoreCallback {

	PostShieldLoadCallback(PostShieldActivity activity) {
		super(activity);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (JsonUtils.isSuccess(responseInfo.result)) {
			activity.comments.clear();
		}
		super.onSuccess(responseInfo);
	}
}
