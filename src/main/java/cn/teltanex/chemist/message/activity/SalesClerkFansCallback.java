/*
 * Handles the fan-list request of SalseClerkFansActivity. A valid response sets the group-count
 * label, appends the fans, sorts them by group with StoreFansGroupComparator and refreshes the
 * adapter, so each group's fans sit together for the section headers and letter index. The error
 * view and the retry view appear only when pageIndex is 0; a network failure on a later page shows
 * a toast instead.
 */
package cn.teltanex.chemist.message.activity;

import android.text.TextUtils;

import cn.teltanex.chemist.message.entity.StoreFansData;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Collections;

class SalesClerkFansCallback extends RequestCallBack<String> {
	final SalseClerkFansActivity activity;

	SalesClerkFansCallback(SalseClerkFansActivity activity) {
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
			// keyword holds the group count here. The label shows it in brackets and falls back to
			// 0 when the count is null or empty.
			activity.keyword = data.getFansInfo().getGroupNum();
			if (!TextUtils.isEmpty(activity.keyword)) {
				activity.nameText.setText("\u7c89\u4e1d\u5206\u7ec4(" + activity.keyword + ")");
			} else {
				activity.nameText.setText("\u7c89\u4e1d\u5206\u7ec4(0)");
			}
			activity.fans.addAll(data.getFansList());

			activity.pageHelper = new StoreFansGroupComparator(activity);
			// The whole list is re-sorted after each append so groups stay contiguous.
			// StoreFansAdapter relies on this when it shows a header on the first row of each
			// initial.
			Collections.sort(activity.fans, activity.pageHelper);

			activity.adapter.notifyDataSetInvalidated();
		} else {
			activity.hideContentLayout();
			if (activity.pageIndex == 0) {
				activity.showErrorView();
			}
		}
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		if (activity.pageIndex == 0) {
			activity.showNetworkErrorView(new SalesClerkFansRetryListener(this));
		} else {
			ToastUtils.show("\u83b7\u53d6\u6570\u636e\u9519\u8bef");
		}
	}
}
