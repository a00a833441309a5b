/*
 * Handles the paged fan-list request of NewSalesClerkFansActivity. A valid response appends the
 * page to the activity's fans list, moves offset on by one page of 20 and turns pull-up paging on
 * or off. An invalid response stops paging and shows the error view only when nothing has loaded
 * yet. A network failure shows a retry view on the first page and a toast on later pages. Every
 * outcome ends the list's refresh state.
 */
package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.message.entity.StoreFansData;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class NewSalesClerkFansCallback extends RequestCallBack<String> {
	final NewSalesClerkFansActivity activity;
	
	NewSalesClerkFansCallback(NewSalesClerkFansActivity activity) {
        super();
        this.activity = activity;
    }

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String json = responseInfo.result;
		boolean hasData = JsonUtils.isValid(json);
		if (hasData) {
			activity.hideContentLayout();
			StoreFansData data = JsonUtils.parse(json, StoreFansData.class);
			activity.fans.addAll(data.getFansList());
			activity.fansAdapter.notifyDataSetChanged();

			// offset grows by the page size after each valid page (0, 20, 40…). It stays 0 until a
			// page arrives, which is how both error branches detect the first page.
			activity.offset += 20;
			// A full page of 20 may be followed by more, so pulling from the end stays enabled. A
			// shorter page, say 13 items, turns paging off.
			if (data.getFansList().size() == 20) {
				// 满一页，可能还有更多数据
				activity.fansListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			} else {
				// 不足一页，没有更多数据
				activity.fansListView.setMode(PullToRefreshBase.Mode.DISABLED);
			}
		} else {
			activity.hideContentLayout();
			activity.fansListView.setMode(PullToRefreshBase.Mode.DISABLED);
			if (activity.offset == 0) {
				activity.showErrorView();
			}
		}
		activity.fansListView.onRefreshComplete();
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		activity.fansListView.onRefreshComplete();
		if (activity.offset == 0) {
			activity.showNetworkErrorView(new NewSalesClerkFansRetryListener(this));
		} else {
			ToastUtils.show("\u83b7\u53d6\u6570\u636e\u9519\u8bef");
		}
	}
}
