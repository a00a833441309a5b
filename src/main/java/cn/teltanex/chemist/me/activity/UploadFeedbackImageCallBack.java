/*
 * Uploads one feedback image, inserts its thumbnail URL into FeedbackActivity.imageUrls, then
 * refreshes the grid on the UI thread. A loading dialog spans the request. Statuses "1" and "6"
 * give error toasts, and JSON errors are only printed.
 */
package cn.teltanex.chemist.me.activity;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传反馈图片回调
 */
@SuppressWarnings("rawtypes")
class UploadFeedbackImageCallBack extends RequestCallBack {
	final FeedbackActivity activity;
	UploadFeedbackImageCallBack(FeedbackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		LoadingDialog.show(activity.activity, "提交中...");
	}
	
	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		LoadingDialog.dismiss();
		String result = responseInfo.result.toString();
		LogUtils.e("result: "+result);
		switch (JsonUtils.getStatus(result)) {
			case "0":
				try {
					JSONObject json = JsonUtils.getData(new JSONObject(result));
					// Here imgUrl is an object holding smallUrl; if the key is missing,
					// JSONException is thrown and the insert is skipped.
					json = json.getJSONObject("imgUrl");
					String imageUrl = json.optString("smallUrl", "");
					// Inserting at size-1 keeps the current last entry at the end: ["a", ""]
					// becomes ["a", "b", ""]. The list must hold at least one entry, since an
					// empty list gives index -1 and add throws.
					activity.imageUrls.add(activity.imageUrls.size() - 1, imageUrl);
					
					activity.runOnUiThread(new RefreshFeedbackRunnable(this));
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				break;
			case "1":
				ToastUtils.show("参数错误");
				break;
			case "6":
				ToastUtils.show("数据库操作失败");
				break;
		}
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		LoadingDialog.dismiss();
		LogUtils.e("上传失败："+error+"///"+msg);
		ToastUtils.show("网络不好，提交失败");
	}
}
