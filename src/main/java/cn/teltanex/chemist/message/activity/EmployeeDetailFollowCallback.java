/*
 * Handles the reply to a follow request on the employee detail screen. A successful reply marks
 * the employee as followed, swaps the icon and label, adds one to the fan count and shows a toast.
 * Any failed or rejected reply only shows a toast. Both paths dismiss the loading dialog first.
 */
package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class EmployeeDetailFollowCallback extends RequestCallBack<String> {
    final EmployeeDetailActivity activity;

    EmployeeDetailFollowCallback(EmployeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LoadingDialog.dismiss();
        if (JsonUtils.isSuccess(responseInfo.result)) {
            activity.favorite = true;
            activity.followIcon.setImageResource(R.drawable.ic_followed);
            activity.followText.setText("\u5DF2\u5173\u6CE8");
            // fansNum is kept as a string: "41" is parsed, becomes 42 and is stored back as "42".
            // A non-numeric value throws NumberFormatException here.
            activity.employee.fansNum = "" + (Integer.parseInt(activity.employee.fansNum) + 1);
            // Only counts shorter than six digits are shown
            if (StringUtils.isNotBlank(activity.employee.fansNum) && 6 > activity.employee.fansNum.length()) {
                activity.fansNumText.setText(activity.employee.fansNum);
            }
            ToastUtils.show("\u5173\u6CE8\u6210\u529F");
        } else {
            ToastUtils.show("\u5173\u6CE8\u5931\u8D25");
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        LoadingDialog.dismiss();
        ToastUtils.show("\u5173\u6CE8\u5931\u8D25");
    }
}
