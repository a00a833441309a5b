/*
 * Handles the upload of a certificate or ID-card image for ClerkBecomeEmployeeActivity, with
 * imageType 2 for the certificate and 3 for the ID card. A loading dialog appears at start and is
 * dismissed first on success and on failure. On result code "0" the small image URL from the reply
 * is stored in the matching activity field and shown in the matching view. Codes "1" and "6" only
 * show a toast.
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
 * 店员入驻 — 证书/身份证上传回调
 */
class ImageUploadCallback extends RequestCallBack {

    private final ClerkBecomeEmployeeActivity activity;
    /**
     * Only the values 2 and 3 have an effect on success; any other value parses the reply but
     * updates nothing and shows no toast.
     */
    private final int imageType;

    ImageUploadCallback(ClerkBecomeEmployeeActivity activity, int imageType) {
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
        LogUtils.e("result: " + result);
        switch (JsonUtils.getResultCode(result)) {
            case "0":
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Here imgUrl is a nested object under "data", unlike the avatar reply. If
                    // either key is missing, a JSONException is caught below and no toast appears.
                    JSONObject imgUrlObj = jsonObject.getJSONObject("data").getJSONObject("imgUrl");
                    if (imageType == 2) {
                        activity.licenseUrl = imgUrlObj.optString("smallUrl", "");
                        ImageLoader2.display((Context) activity.activity, activity.licenseView, activity.licenseUrl);
                        ToastUtils.show("上传证书成功");
                    } else if (imageType == 3) {
                        activity.idPhotoUrl = imgUrlObj.optString("smallUrl", "");
                        ImageLoader2.display((Context) activity.activity, (View) activity.idPhotoView, activity.idPhotoUrl);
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
    public void onFailure(HttpException e, String s) {
        LoadingDialog.dismiss();
        LogUtils.e("上传失败：" + e + "///" + s);
        ToastUtils.show("网络不好，提交失败");
    }
}
