/*
 * Adds one page of blocked users to PostShieldActivity's comments list and redraws its adapter.
 * PostShieldLoadCallback extends it and clears the rows before the first page. Every answer ends
 * the loading dialog and the pull refresh before anything else.
 */
package cn.teltanex.chemist.community.activity;

import cn.teltanex.chemist.message.entity.PostComment;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Arrays;

/**
 * A further page of blocked users (answer key "blackList"), added to the rows; a full page of 15
 * allows pulling up for more.
 */
class PostShieldMoreCallback extends RequestCallBack<String> {
	final PostShieldActivity activity;

	PostShieldMoreCallback(PostShieldActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LoadingDialog.dismiss();
		activity.refreshListView.onRefreshComplete();
		PostComment[] page = JsonUtils.parse(responseInfo.result, PostComment[].class, "blackList");
		// The page is parsed before the status check; a failed status or a missing "blackList"
		// array both keep the rows and toast.
		if (JsonUtils.isSuccess(responseInfo.result) && page != null) {
			activity.comments.addAll(Arrays.asList(page));
			activity.adapter.notifyDataSetChanged();
			// Exactly 15 rows allow pulling up for more; fewer leave pull-down only.
			activity.refreshListView.setMode(page.length == 15
					? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			ToastUtils.show("暂无数据");
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LoadingDialog.dismiss();
		activity.refreshListView.onRefreshComplete();
		ToastUtils.show("网络错误");
	}
}
