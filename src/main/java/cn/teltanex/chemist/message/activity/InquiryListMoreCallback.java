/*
 * Handles the reply to a next-page inquiry request. A successful reply appends the page and keeps
 * pull-up enabled only while pages come back full. An error reply just ends the refresh with
 * pull-down only. A network failure also shows the network error view, whose retry calls
 * loadInquiries(true).
 */
package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.message.entity.InquiryListEntity;
import cn.teltanex.chemist.pubblico.util.JsonUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class InquiryListMoreCallback extends RequestCallBack<String> {
    final InquiryListActivity activity;

    InquiryListMoreCallback(InquiryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Runs before the result is checked, on success and error replies alike.
        activity.hideContentLayout();
        String result = responseInfo.result;
        if (JsonUtils.isSuccess(result)) {
            InquiryListEntity data = JsonUtils.fromJson(result, InquiryListEntity.class);
            // Nothing is cleared here: the page is appended after the items already shown.
            activity.inquiries.addAll(data.getInqueryList());
            activity.adapter.notifyDataSetChanged();
            activity.refreshView.onRefreshComplete();
            // A full page of 20 means more items may follow
            if (data.getInqueryList().size() == 20) {
                // With 40 inquiries, two full pages take this branch and the empty third page
                // takes the other branch.
                activity.refreshView.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                activity.refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        } else {
            // An error reply shows no error view and leaves the current items in place. Pull-up is
            // switched off, so no further page can be requested until a first-page reply sets the
            // mode again.
            activity.refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            activity.refreshView.onRefreshComplete();
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        activity.refreshView.onRefreshComplete();
        activity.showNetworkErrorView(new InquiryMoreRetryListener(this));
    }
}
