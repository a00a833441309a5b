/*
 * Handles the avatar upload. onStart shows a loading dialog; onSuccess dismisses it and reads the
 * status from the raw reply. On "0" it stores data.imgUrl in activity.avatarUrl and loads that
 * into avatarImage, with the default head image as placeholder and error image. Statuses "1" and
 * "6" show parameter and database error toasts, and other statuses show nothing.
 */
package cn.teltanex.chemist.me.activity;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;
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
 * 上传头像回调
 */
class UploadAvatarCallBack extends RequestCallBack{
	final CommonUserBecomeEmployeeActivity activity;
	UploadAvatarCallBack(CommonUserBecomeEmployeeActivity activity) {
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
		// This is a raw RequestCallBack, so result is an Object and is turned into a String here.
		String result = responseInfo.result.toString();
		LogUtils.e("result: "+result);
		switch (JsonUtils.getStatus(result)) {
			case "0":
				try {
					JSONObject json = JsonUtils.getData(new JSONObject(result));
					// optString falls back to an empty string when imgUrl is absent, so avatarUrl
					// is not null after this line.
					activity.avatarUrl = json.optString("imgUrl", "");
					ImageLoader2.loadImage(activity.activity, activity.avatarImage, activity.avatarUrl, R.drawable.defaulthead, R.drawable.defaulthead);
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
		}
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		LoadingDialog.dismiss();
		LogUtils.e("上传失败："+error+"///"+msg);
		ToastUtils.show("网络不好，提交失败");
	}
}
