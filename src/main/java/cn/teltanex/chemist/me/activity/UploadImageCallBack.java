/*
 * Handles uploads of the certificate and ID photos, with imageType given by the caller. Type 2
 * stores the thumbnail URL in certificateUrl and type 3 stores it in idPhotoUrl; each is then
 * loaded into a view and confirmed by a toast. A loading dialog covers the request, and status "1"
 * or "6" gives an error toast.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Context;
import android.view.View;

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
 * 上传证书和身份证图片回调
 */
@SuppressWarnings("rawtypes")
class UploadImageCallBack extends RequestCallBack {
	final CommonUserBecomeEmployeeActivity activity;
	/**
	 * Only 2 and 3 are handled. Any other value still parses the reply but updates nothing and
	 * shows no toast.
	 */
	final int imageType;
	UploadImageCallBack(CommonUserBecomeEmployeeActivity activity, int imageType) {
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
		String result = responseInfo.result.toString();
		LogUtils.e("result: "+result);
		switch (JsonUtils.getStatus(result)) {
			case "0":
				try {
					JSONObject json = new JSONObject(result);
					// Reads data.imgUrl.smallUrl from the reply. If data or imgUrl is missing,
					// getJSONObject throws and the catch only prints the trace, so no URL is
					// stored.
					json = json.getJSONObject("data").getJSONObject("imgUrl");
					if (imageType == 2) {
						activity.certificateUrl = json.optString("smallUrl", "");
						ImageLoader2.loadViewImage((Context) activity.activity, activity.avatarCameraRow, activity.certificateUrl);
						ToastUtils.show("上传证书成功");
					} else if (imageType == 3) {
						activity.idPhotoUrl = json.optString("smallUrl", "");
						ImageLoader2.loadViewImage((Context) activity.activity, (View) activity.certificateImage, activity.idPhotoUrl);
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
		}
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		LoadingDialog.dismiss();
		LogUtils.e("上传失败："+error+"///"+msg);
		ToastUtils.show("网络不好，提交失败");
	}
}
