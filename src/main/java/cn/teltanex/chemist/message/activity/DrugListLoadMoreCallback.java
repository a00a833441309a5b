/*
 * Handles a load-more response for DrugListBySymptomActivity. Drugs from a success response are
 * appended to the list, the refresh is ended, and the page size decides whether more pages may be
 * pulled. A non-success response shows a toast and turns pulling off. A network failure turns
 * pulling off and shows a network error view whose retry runs loadDrugs.
 */
package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.message.entity.DrugListData;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * HTTP callback for load-more from DrugListBySymptomActivity.
 */
class DrugListLoadMoreCallback extends RequestCallBack<String> {

    final DrugListBySymptomActivity activity;

    DrugListLoadMoreCallback(DrugListBySymptomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        if (JsonUtils.isSuccess(result)) {
            DrugListData data = JsonUtils.parse(result, DrugListData.class);
            if (data.drugList != null && data.drugList.size() > 0) {
                // Appends rather than replaces, so earlier pages stay in the list; an empty page
                // adds nothing.
                activity.drugs.addAll(data.drugList);
                activity.adapter.notifyDataSetChanged();
                activity.listView.onRefreshComplete();
            }

            // Exactly 20 items allows loading more; a shorter page or a null list disables it.
            if (data.drugList != null && data.drugList.size() == 20) {
                activity.listView.onRefreshComplete();
                activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            } else {
                activity.listView.onRefreshComplete();
                activity.listView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        } else {
            // Reached when the response is not a success: the toast is shown and no more pages can
            // be pulled.
            ToastUtils.show("没有更多内容");
            activity.listView.onRefreshComplete();
            activity.listView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    @Override
    public void onFailure(HttpException e, String content) {
        // Mode is set to DISABLED before the error view is shown, so no further pull-up can start
        // while the error is on screen.
        activity.listView.setMode(PullToRefreshBase.Mode.DISABLED);
        activity.showNetworkErrorView(new DrugListLoadMoreRetryListener(this));
    }
}
