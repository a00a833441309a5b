/*
 * Handles one list request of PostFilterActivity, sharing its listView, postList and adapter. On
 * any answer it first closes the loading dialog and ends the refresh spinner. firstPage decides
 * whether success clears the rows first, and whether failure shows the retry page or only a toast.
 */
package cn.teltanex.chemist.community.activity;

import cn.teltanex.chemist.message.entity.CommunityListEntity;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * A page of PostFilterActivity's list: the first page replaces the rows, later ones add to them;
 * a full page of 15 allows pulling up for more.
 */
class PostFilterLoadCallback extends RequestCallBack<String> {

	final PostFilterActivity activity;
	final boolean firstPage;

	PostFilterLoadCallback(PostFilterActivity activity, boolean firstPage) {
		this.activity = activity;
		this.firstPage = firstPage;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LoadingDialog.dismiss();
		activity.listView.onRefreshComplete();
		if (JsonUtils.isSuccess(responseInfo.result)) {
			CommunityListEntity entity = JsonUtils.fromJson(responseInfo.result, CommunityListEntity.class);
			if (firstPage) {
				activity.hideContentLayout();
				activity.postList.clear();
			}
			activity.postList.addAll(entity.getFeedList());
			activity.adapter.notifyDataSetChanged();
			// Pulling up is allowed only after exactly 15 rows; for example, 15 rows give BOTH and
			// 7 give pull-down only.
			activity.listView.setMode(entity.getFeedList().size() == 15
					? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			// A failed status keeps the rows already shown, on the first page as on later ones.
			ToastUtils.show("暂无数据");
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LoadingDialog.dismiss();
		activity.listView.onRefreshComplete();
		if (firstPage) {
			// The activity is the retry listener, and its onClick reloads the first page with the
			// loading dialog.
			activity.showNetworkErrorView(activity);
		} else {
			ToastUtils.show("网络错误");
		}
	}
}
