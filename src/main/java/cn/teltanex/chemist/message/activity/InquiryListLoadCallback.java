/*
 * Handles the reply to a first-page or refresh inquiry request. A successful reply replaces the
 * whole list, ends the refresh and allows pulling up for more only when the page is full. An error
 * reply or a network failure ends the refresh, allows only pull-down and shows an error view whose
 * retry calls loadInquiries(true).
 */
package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.message.entity.InquiryListEntity;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class InquiryListLoadCallback extends RequestCallBack<String> {
    final InquiryListActivity activity;

    InquiryListLoadCallback(InquiryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Runs before the result is checked, so the loading layout is hidden for success and error
        // replies alike.
        activity.hideContentLayout();
        String result = responseInfo.result;
        if (JsonUtils.isSuccess(result)) {
            InquiryListEntity data = JsonUtils.fromJson(result, InquiryListEntity.class);
            // Clearing before addAll makes a refresh replace the list instead of appending to it.
            activity.inquiries.clear();
            activity.inquiries.addAll(data.getInqueryList());
            activity.adapter.notifyDataSetChanged();
            // Ends the pull indicator before the mode is changed for the next gesture.
            activity.refreshView.onRefreshComplete();
            // A full page of 20 means more items may follow
            if (data.getInqueryList().size() == 20) {
                // Example: 20 items take this branch, while 13 items take the other branch.
                activity.refreshView.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                activity.refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        } else {
            activity.refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            activity.refreshView.onRefreshComplete();
            activity.showErrorView(new InquiryListRetryListener(this));
        }
        // Dismissed after either branch of a reply. The failure path dismisses the dialog before
        // anything else.
        LoadingDialog.dismiss();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        LoadingDialog.dismiss();
        activity.refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        activity.refreshView.onRefreshComplete();
        activity.showNetworkErrorView(new InquiryListFailRetryListener(this));
    }
}
