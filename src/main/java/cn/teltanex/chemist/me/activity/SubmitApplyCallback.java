/*
 * Handles the reply to a clerk application submitted from ClerkBecomeEmployeeActivity, dismissing
 * the loading dialog first on both outcomes. Code "0" shows a success toast and closes the
 * activity. Codes "6", "18", "15" and "14" show the server's own error message, "8" says an
 * application is already pending review, and other codes show nothing.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Intent;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 店员入驻 — 提交申请回调
 */
class SubmitApplyCallback extends RequestCallBack<String> {

    private final ClerkBecomeEmployeeActivity activity;

    SubmitApplyCallback(ClerkBecomeEmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LoadingDialog.dismiss();
        String result = responseInfo.result;
        // The error message is read for every reply but is shown only for the four codes grouped
        // below.
        String toastMsg = JsonUtils.getErrorMessage(result);
        switch (JsonUtils.getResultCode(result)) {
            case "0":
                ToastUtils.show("申请成功，我们会尽快处理");
                // A null from takes the plain finish path. For "clerk", result code 1001 is
                // set first so the caller can see the submission succeeded.
                if (activity.from != null && activity.from.equals("clerk")) {
                    Intent intent = new Intent();
                    activity.setResult(1001, intent);
                    activity.finish();
                } else {
                    activity.finish();
                }
                break;
            case "6":
            case "18":
            case "15":
            case "14":
                ToastUtils.show(toastMsg);
                break;
            case "8":
                ToastUtils.show("你已提交过申请，我们会尽快审核，请耐心等待");
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingDialog.dismiss();
        ToastUtils.show("提交失败，请检查网络连接");
    }
}
