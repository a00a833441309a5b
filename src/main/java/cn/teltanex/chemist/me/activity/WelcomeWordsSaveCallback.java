/*
 * Handles the reply to saving welcome words. The loading dialog is dismissed first in both success
 * and failure. Code "0" shows a success toast and closes the activity, "1" and "6" show error
 * toasts and keep the screen open, and other codes show nothing.
 */
package cn.teltanex.chemist.me.activity;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class WelcomeWordsSaveCallback extends RequestCallBack<String> {
    final WelcomeWordsActivity activity;

    WelcomeWordsSaveCallback(WelcomeWordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> t) {
        LoadingDialog.dismiss();
        String result = t.result;
        switch (JsonUtils.getCode(result)) {
            case "0":
                //设置成功
                ToastUtils.show("设置成功");
                activity.finish();
                break;
            case "1":
                //参数错误
                ToastUtils.show("参数错误");
                break;
            case "6":
                ToastUtils.show("请求失败");
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // A transport failure leaves the activity open, so the user can save again.
        LoadingDialog.dismiss();
        ToastUtils.show("更新失败,请稍后重试");
    }
}
