/*
 * Handles the OperationIndexActivity data request, with a cache fallback keyed by requestUrl. A
 * valid response is saved in ListCacheStore and then parsed by the activity; a null or invalid
 * response shows the error view. On failure, cached JSON is parsed if present; otherwise a network
 * error view with a retry button appears.
 */
package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.ListCacheStore;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class OperationIndexCallback extends RequestCallBack<String> {
	final OperationIndexActivity activity;
	
	OperationIndexCallback(OperationIndexActivity activity) {
        super();
        this.activity = activity;
    }

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String json = responseInfo.result;
		// The refresh state ends before the body is checked, so every success path stops the
		// refresh.
		activity.listView.onRefreshComplete();
		activity.hideContentLayout();

		if (json == null) {
			activity.showErrorView();
		} else {
			boolean hasData = JsonUtils.isValid(json);
			if (hasData) {
				ListCacheStore cache = new ListCacheStore();
				cache.save(activity.requestUrl, json);
				activity.parseData(json);
			} else {
				activity.showErrorView();
			}
		}
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		ListCacheStore cache = new ListCacheStore();
		String json = cache.load(activity.requestUrl);
		activity.hideContentLayout();
		if (json != null) {
			// 从缓存读取显示
			activity.parseData(json);
			// Ending the refresh is posted to the list's message queue instead of being called
			// here, so it runs on a later pass of the UI thread.
			activity.listView.post(new OperationIndexCallbackRunnable(this));
		} else {
			activity.showNetworkErrorView(new OperationIndexRetryListener(this));
			activity.listView.onRefreshComplete();
		}
	}
}
