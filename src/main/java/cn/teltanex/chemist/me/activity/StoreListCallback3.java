/*
 * Loads the nearby store list into the activity's nearbyStores and dismisses the loading dialog in
 * each branch. On success the list, or an empty list if the response has none, gets one extra
 * entry whose only set field is a name prompting the user to search. Errors and network failures
 * only toast.
 */
package cn.teltanex.chemist.me.activity;

import cn.teltanex.chemist.me.entity.StoreListData;
import cn.teltanex.chemist.me.entity.StoreListItem;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import java.util.ArrayList;

class StoreListCallback3 extends RequestCallBack<String> {

	final UpdateEmployeeInfoActivity activity;

	StoreListCallback3(UpdateEmployeeInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String json = responseInfo.result;
		if (JsonUtils.isSuccess(json)) {
			StoreListData data = JsonUtils.parseObject(json, StoreListData.class);
			activity.nearbyStores = data.getStoreInfoList();
			if (activity.nearbyStores == null) {
				activity.nearbyStores = new ArrayList<StoreListItem>();
			}
			// The extra item is appended last, so it ends every successful list, and a response
			// with no stores still yields a one-item list.
			StoreListItem store = new StoreListItem();
			store.setStoreName("如若没有，请点击此处搜索");
			activity.nearbyStores.add(store);
			LoadingDialog.dismiss();
		} else {
			ToastUtils.show("数据出错，请刷新页面");
			LoadingDialog.dismiss();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtils.show("暂无数据，请检查网络连接");
		LoadingDialog.dismiss();
	}

}
