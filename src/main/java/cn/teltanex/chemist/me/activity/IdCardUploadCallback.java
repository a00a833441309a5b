/*
 * Handles the ID-card image upload request for BoundIdCardActivity. A "submitting" loading dialog
 * is shown when the request starts and dismissed on every response. On success code "0", the
 * returned small image URL is stored in idUrl and loaded into the ID-card image view.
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

class IdCardUploadCallback extends RequestCallBack {
    final BoundIdCardActivity activity;

    IdCardUploadCallback(BoundIdCardActivity activity) {
        this.activity = activity;
    }

    @Override // com.lidroid.xutils.http.callback.RequestCallBack
    public void onStart() {
        super.onStart();
        LoadingDialog.show(this.activity.activity, "提交中...");
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        JSONObject jsonObject;
        JSONObject dataObj;
        LoadingDialog.dismiss();
        String result = responseInfo.result.toString();
        LogUtils.e("result: " + result);
        // Codes "1" (parameter error) and "6" (database failure) show a toast; any other code is
        // silently ignored.
        switch (JsonUtils.getCode(result)) {
            case "0":
                try {
                    jsonObject = new JSONObject(result);
                    dataObj = jsonObject.getJSONObject("data");
                    // Expects data.imgUrl in the response; if either object is missing,
                    // JSONException is caught and logged, and no toast appears.
                    JSONObject imgData = dataObj.getJSONObject("imgUrl");
                    // optString falls back to "", so a missing smallUrl leaves idUrl empty.
                    this.activity.idUrl = imgData.optString("smallUrl", "");
                    ImageLoader2.displayImage((Context) this.activity.activity, (View) this.activity.idImage, this.activity.idUrl);
                    ToastUtils.show("上传身份证成功");
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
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
        LogUtils.e("上传失败：" + error + "///" + msg);
        // Network failures show a generic poor-network message.
        ToastUtils.show("网络不好，提交失败");
    }
}
