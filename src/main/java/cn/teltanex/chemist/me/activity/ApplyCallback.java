/*
 * Handles the server reply to a clerk certification application from ClerkStatueActivity by
 * turning its result code into a toast: "8" means the user already exists, "0" means success, and
 * any other code is a data error.
 */
package cn.teltanex.chemist.me.activity;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 店员认证状态页 — 申请结果回调
 */
class ApplyCallback extends RequestCallBack<String> {

    private final ClerkStatueActivity activity;

    ApplyCallback(ClerkStatueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String s = responseInfo.result;
        if (JsonUtils.getResultCode(s).equals("8")) {
            ToastUtils.show("用户已经存在,不可重复提交");
        } else if (JsonUtils.getResultCode(s).equals("0")) {
            ToastUtils.show("申请成功！");
            // Only code "0" closes the status page; every other reply, and any network failure,
            // leaves it open with a toast.
            activity.finish();
        } else {
            ToastUtils.show("数据错误!");
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        ToastUtils.show("网络错误，请检查网络连接！");
    }
}
