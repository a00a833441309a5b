/*
 * Handles the reply to the employee detail request. A successful reply replaces the employee only
 * when the payload carries one, and then binds the screen. An error reply or a network failure
 * hides the more button, raises the title alpha to full and shows an error view; in the network
 * case that view gets a retry that reloads the detail.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

import cn.teltanex.chemist.message.entity.EmployeeInfoData;
import cn.teltanex.chemist.pubblico.util.JsonUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class EmployeeInfoLoadCallback extends RequestCallBack<String> {
    final EmployeeDetailActivity activity;

    EmployeeInfoLoadCallback(EmployeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // loadState 4 and a transparent title (alpha 0) are set before the result is checked. The
        // error branch then raises the alpha back to 255.
        activity.loadState = 4;
        activity.titleAlpha = 0;
        String result = responseInfo.result;
        activity.hideContentLayout();
        if (JsonUtils.isSuccess(result)) {
            EmployeeInfoData data = JsonUtils.fromJson(result, EmployeeInfoData.class);
            // When employeeInfo is null, the previous employee stays and bindData still runs with
            // it.
            if (data.employeeInfo != null) {
                activity.employee = data.employeeInfo;
            }
            activity.bindData();
        } else {
            activity.moreButton.setVisibility(View.GONE);
            activity.titleAlpha = 255;
            activity.showErrorView();
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.moreButton.setVisibility(View.GONE);
        activity.titleAlpha = 255;
        activity.showNetworkErrorView(new EmployeeInfoRetryListener(this));
    }
}
