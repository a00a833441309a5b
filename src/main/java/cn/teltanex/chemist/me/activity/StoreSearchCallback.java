/*
 * Appends one page of store search results to UdbSearchStoreActivity's storeList and sets which
 * ends of the pull-to-refresh list can be pulled. Every outcome ends the refresh indicator and
 * resets canLoadMore to true.
 */
package cn.teltanex.chemist.me.activity;

import cn.teltanex.chemist.me.entity.StoreListData;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

class StoreSearchCallback extends RequestCallBack<String> {

	final UdbSearchStoreActivity activity;

	StoreSearchCallback(UdbSearchStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String json = responseInfo.result;
		activity.hideContentLayout();
		activity.listView.onRefreshComplete();
		if (JsonUtils.isSuccess(json)) {
			StoreListData list = JsonUtils.parseObject(json, StoreListData.class);

			// Results are appended, so earlier pages stay in the list; isFirstLoad turns false
			// only after a non-empty page.
			if (list.getStoreInfoList() != null
					&& list.getStoreInfoList().size() > 0) {
				activity.storeList.addAll(list.getStoreInfoList());
				activity.adapter.notifyDataSetChanged();
				activity.isFirstLoad = false;
			}

			// 判断页面的可滑动性
			if (list.getStoreInfoList() != null
					&& list.getStoreInfoList().size() == 20) {
				activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
			} else {
				activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}

		} else if (JsonUtils.getCode(json).equals("7")) {
			ToastUtils.show("没有更多内容");
			activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
		activity.canLoadMore = true;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtils.show("网络不好，请重试");
		activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		activity.listView.onRefreshComplete();
		activity.canLoadMore = true;

	}

}
