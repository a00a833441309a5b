/*
 * Loads the fan groups of SalesClerkFansGroupActivity and acts on the JSON status code. "0"
 * appends the parsed groups and refreshes the adapter, "1" shows a toast, "7" shows the error
 * view, and any other code is ignored. A network failure shows both a toast and the error view.
 */
package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.message.entity.FansGroupList;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SalesClerkFansGroupCallback extends RequestCallBack<String> {
	final SalesClerkFansGroupActivity activity;

	SalesClerkFansGroupCallback(SalesClerkFansGroupActivity activity) {
        super();
        this.activity = activity;
    }

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.hideContentLayout();
		String json = responseInfo.result;
		String code = JsonUtils.getStatus(json);
		switch (code) {
		case "0":
			FansGroupList data = JsonUtils.parse(json, FansGroupList.class);
			// Groups are appended, not replaced, so repeating the request without clearing the
			// list adds the same groups again.
			activity.groups.addAll(data.getFansGroupList());

			activity.groupAdapter.notifyDataSetChanged();
			break;
		case "1":// 请求参数错误
			ToastUtils.show("\u53c2\u6570\u9519\u8bef");
			break;
		case "7":
			activity.showErrorView();
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		activity.hideContentLayout();
		ToastUtils.show("\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
		activity.showErrorView();
	}
}
