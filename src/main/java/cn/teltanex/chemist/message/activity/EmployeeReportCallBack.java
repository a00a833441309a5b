package cn.teltanex.chemist.message.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

/**
 * Callback for report operations in EmployeeDetailActivity.
 * Handles success/failure of employee reporting.
 */
class EmployeeReportCallBack extends RequestCallBack<String> {

    final EmployeeDetailActivity activity;

    /**
     * Creates a new EmployeeReportCallBack.
     *
     * @param activity the parent EmployeeDetailActivity
     */
    EmployeeReportCallBack(EmployeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String json = responseInfo.result;
        LogUtils.e("=========" + JsonUtils.getCode(json));
        // Codes "6" and "1" both show the failure message, and "0" shows success. Any other code
        // also dismisses the loading dialog and shows the failure message.
        switch (JsonUtils.getCode(json)) {
            case "6":
                LoadingDialog.dismiss();
                ToastUtils.show("举报店员失败");
                break;
            case "1":
                LoadingDialog.dismiss();
                ToastUtils.show("举报店员失败");
                break;
            case "0":
                LoadingDialog.dismiss();
                ToastUtils.show("提交成功，请等待处理结果");
                break;
            default:
                LoadingDialog.dismiss();
                ToastUtils.show("举报店员失败");
                break;
        }
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        // A network failure shows the same message as a server rejection.
        LoadingDialog.dismiss();
        ToastUtils.show("举报店员失败");
    }
}
