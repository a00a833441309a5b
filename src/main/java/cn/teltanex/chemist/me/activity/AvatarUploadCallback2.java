/*
 * Handles the HTTP response of an avatar upload for UpdateEmployeeInfoActivity. onStart shows a
 * loading dialog, and onSuccess and onFailure both dismiss it before doing anything else. On
 * result code "0" the returned image URL is stored in the activity's avatarUrl and shown in
 * avatarImage. Codes "1" and "6" only toast an error, and any other code is ignored without a
 * message.
 */
package cn.teltanex.chemist.me.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

/**
 * 头像上传的回调
 */
class AvatarUploadCallback2 extends RequestCallBack {
	final UpdateEmployeeInfoActivity activity;

	AvatarUploadCallback2(UpdateEmployeeInfoActivity activity) {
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
		// The raw RequestCallBack type makes result an Object, so it is turned into a string
		// first; the same text is then parsed twice, once for the code and once for the data.
		Object object = responseInfo.result;
		String strJson = object.toString();
		LogUtils.e("result: " +strJson);
		String code = JsonUtils.getCode(strJson);

		switch (code) {
		case "0":
			try {
				JSONObject jsonObject = JsonUtils
						.getData(new JSONObject(strJson));
				// A missing imgUrl yields an empty string. That clears avatarUrl, which then
				// counts as a change on exit.
				activity.avatarUrl = jsonObject.optString("imgUrl", "");
				ImageLoader2.displayImageWithPlaceholder(activity.activity, activity.avatarImage,
						activity.avatarUrl, R.drawable.transparent,
						R.drawable.transparent);
				ToastUtils.show("上传头像成功");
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
		default:
			break;
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LoadingDialog.dismiss();
		LogUtils.e("上传失败：" + error + "///" + msg);
		ToastUtils.show("网络不好，提交失败");
	}

}
