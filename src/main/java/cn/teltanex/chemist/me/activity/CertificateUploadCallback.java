/*
 * Handles the response of a certificate or ID-photo upload, with imageType choosing the target: 2
 * for the license image and 3 for the ID photo. It shows a loading dialog on start and dismisses
 * it on either outcome. On code "0" it stores the returned URL in the activity and displays it,
 * while codes "1" and "6" only toast.
 */
package cn.teltanex.chemist.me.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import cn.teltanex.chemist.pubblico.util.ImageLoader2;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

/**
 * 证书或身份证图片上传的回调
 */
class CertificateUploadCallback extends RequestCallBack {
	final UpdateEmployeeInfoActivity activity;
	/**
	 * Expected to be 2 or 3; any other value makes a successful upload store and show nothing.
	 */
	final int imageType;

	CertificateUploadCallback(UpdateEmployeeInfoActivity activity, int imageType) {
		this.activity = activity;
		this.imageType = imageType;
	}

	@Override
	public void onStart() {
		super.onStart();
		LoadingDialog.show(activity.activity, "提交中...");
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		LoadingDialog.dismiss();
		Object object = responseInfo.result;
		String strJson = object.toString();
		LogUtils.e("result: " + strJson);
		String code = JsonUtils.getCode(strJson);
		JSONObject jsonObject = null;

		switch (code) {
		case "0":
			try {
				// Here the URL sits in data.imgUrl.smallUrl, so a missing data or imgUrl object
				// throws JSONException, which is only logged.
				jsonObject = new JSONObject(strJson).getJSONObject("data")
						.getJSONObject("imgUrl");
				if (this.imageType == 2) {
					activity.chemistLicenseUrl = jsonObject.optString(
							"smallUrl", "");
					ImageLoader2.displayImage(activity.activity, activity.licenseRow,
							activity.chemistLicenseUrl);
					ToastUtils.show("上传证书成功");
				} else if (this.imageType == 3) {
					activity.idPhotoUrl = jsonObject.optString("smallUrl", "");
					ImageLoader2.displayImage(activity.activity, activity.idPhotoImage,
							activity.idPhotoUrl);
					ToastUtils.show("上传身份证成功");
				}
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
