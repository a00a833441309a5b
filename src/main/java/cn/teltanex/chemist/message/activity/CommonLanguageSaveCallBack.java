/*
 * Handles the reply to saving a new or edited common language. It dismisses the loading dialog and
 * logs the reply code. On success it shows a toast and closes the editor. Otherwise it toasts the
 * server's message and keeps the editor open so the user can try again.
 */
package cn.teltanex.chemist.message.activity;

import android.app.Activity;
import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

/**
 * Callback for save/edit operations in EditCommonLanguageActivity.
 */
class CommonLanguageSaveCallBack extends RequestCallBack<String> {

    final EditCommonLanguageActivity activity;

    /**
     * Creates a new CommonLanguageSaveCallBack.
     *
     * @param activity the parent EditCommonLanguageActivity
     */
    CommonLanguageSaveCallBack(EditCommonLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LoadingDialog.dismiss();
        LogUtils.e("code===" + JsonUtils.getCode(responseInfo.result));
        if (JsonUtils.isSuccess(responseInfo.result)) {
            ToastUtils.show("保存成功");
            // The add button on the list screen puts tag "2" in its intent. When activity.tag
            // equals "2", RESULT_OK is set before finishing so the caller receives a result. Any
            // other tag just finishes.
            if ("2".equals(activity.tag)) {
                Intent intent = new Intent();
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                activity.finish();
            }
        } else {
            ToastUtils.show(JsonUtils.getMessage(responseInfo.result));
        }
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        LoadingDialog.dismiss();
        ToastUtils.show("网络错误，保存失败");
    }
}
