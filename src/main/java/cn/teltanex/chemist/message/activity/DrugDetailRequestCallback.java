/*
 * Copies the drug detail response into DrugDetailActivity's state. A success response is parsed
 * into DrugDetailData, and each non-null list replaces the matching activity list. The promotion
 * list decides whether the price area shows, and showDetail then renders everything. A non-success
 * or unparseable response shows the error view; a network failure shows a network error view whose
 * retry calls loadDrugDetail again.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.widget.ImageView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.DrugDetailData;
import cn.teltanex.chemist.pubblico.util.JsonUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * HTTP callback for DrugDetailActivity.
 */
class DrugDetailRequestCallback extends RequestCallBack<String> {

    final DrugDetailActivity activity;

    DrugDetailRequestCallback(DrugDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        activity.hideContentLayout();

        if (JsonUtils.isSuccess(result)) {
            // The share button is looked up only for a success response, before parsing.
            activity.shareButton = (ImageView) activity.findViewById(R.id.share);

            DrugDetailData data = JsonUtils.parse(result, DrugDetailData.class);
            if (data == null) {
                activity.showErrorView();
            } else {
                // Each section is replaced only when present: a null field keeps what the activity
                // held from an earlier load, while a present but empty list clears it.
                if (data.drugInfo != null) {
                    activity.drugInfo = data.drugInfo;
                }
                if (data.ownStoreEmployeeList != null) {
                    activity.employeeData.clear();
                    activity.employeeData.addAll(data.ownStoreEmployeeList);
                }
                if (data.couponList != null) {
                    activity.couponList.clear();
                    activity.couponList.addAll(data.couponList);
                }
                if (data.drugList != null) {
                    activity.hotSaleList.clear();
                    activity.hotSaleList.addAll(data.drugList);
                }
                if (data.drugPicList != null) {
                    activity.drugPicList.clear();
                    activity.drugPicList.addAll(data.drugPicList);
                }
                if (data.storeEmployeeList != null) {
                    activity.otherEmployees.clear();
                    activity.otherEmployees.addAll(data.storeEmployeeList);
                }

                // Reset before the check, so a response without a promotion never leaves an
                // earlier promotion set.
                activity.activityInfo = null;
                if (activity.hasPromotion(data.activityList)) {
                    activity.activityInfo = null;
                    activity.activityInfo = data.activityList;
                    activity.priceArea.setVisibility(View.VISIBLE);
                } else {
                    activity.priceArea.setVisibility(View.GONE);
                }

                // Runs after every list and activityInfo have been updated, so showDetail sees
                // this response's state.
                activity.showDetail(data);
            }
        } else {
            activity.showErrorView();
        }
    }

    @Override
    public void onFailure(HttpException e, String content) {
        activity.showNetworkErrorView(new DrugDetailRetryListener(this));
    }
}
