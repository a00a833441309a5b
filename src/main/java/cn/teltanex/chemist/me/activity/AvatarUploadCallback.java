/*
 * Reports the progress and result of an avatar upload for ClerkBecomeEmployeeActivity. A loading
 * dialog appears when the request starts and is dismissed first on both success and failure. On
 * result code "0" the returned image URL is stored on the activity and shown in its avatar view.
 * Codes "1" and "6" only show a toast, and any other code shows nothing.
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
 * 店员入驻 — 头像上传回调
 */
class AvatarUploadCallback extends RequestCallBack {

    private final ClerkBecomeEmployeeActivity activity;

    AvatarUploadCallback(ClerkBecomeEmployeeActivity activity) {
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
        // The callback extends a raw RequestCallBack, so result is typed Object and is turned into
        // a string before its code is read.
        String result = responseInfo.result.toString();
        LogUtils.e("result: " + result);
        switch (JsonUtils.getResultCode(result)) {
            case "0":
                try {
                    JSONObject dataJsonObject = JsonUtils.extractData(new JSONObject(result));
                    // A missing imgUrl key stores an empty string, which still goes to the image
                    // loader with the default avatar as both placeholder and error image.
                    activity.avatarUrl = dataJsonObject.optString("imgUrl", "");
                    ImageLoader2.display(activity.activity, activity.avatarView,
                            activity.avatarUrl, R.drawable.avatar_default, R.drawable.avatar_default);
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
    public void onFailure(HttpException e, String s) {
        LoadingDialog.dismiss();
        LogUtils.e("上传失败：" + e + "///" + s);
        ToastUtils.show("网络不好，提交失败");
    }
}
