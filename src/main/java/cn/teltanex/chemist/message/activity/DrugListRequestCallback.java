/*
 * Handles the first-page response for DrugListBySymptomActivity. A success with drugs replaces the
 * list, ends the refresh and, half a second later, scrolls the list to the top. The page size then
 * decides whether pull-up loading is on. A non-success response disables pulling and shows the
 * error view; a network failure disables it and shows a network error view whose retry calls
 * loadDrugs.
 */
package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.message.entity.DrugListData;
import cn.teltanex.chemist.pubblico.util.JsonUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * HTTP callback for DrugListBySymptomActivity.
 */
class DrugListRequestCallback extends RequestCallBack<String> {

    final DrugListBySymptomActivity activity;

    DrugListRequestCallback(DrugListBySymptomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        activity.hideContentLayout();

        if (JsonUtils.isSuccess(result)) {
            DrugListData data = JsonUtils.parse(result, DrugListData.class);
            if (data.drugList != null && data.drugList.size() > 0) {
                // Clearing and then adding makes this a full reload, unlike the load-more
                // callback, which appends.
                activity.drugs.clear();
                activity.drugs.addAll(data.drugList);
                activity.adapter.notifyDataSetChanged();
                activity.listView.onRefreshComplete();
                // The scroll to the top is posted on the list 500 ms later, after
                // notifyDataSetChanged has been called.
                activity.listView.postDelayed(new DrugListScrollTopRunnable(this), 500L);
            }

            // Exactly 20 items allows loading more; fewer, none or a null list disables it.
            if (data.drugList != null && data.drugList.size() == 20) {
                activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            } else {
                activity.listView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        } else {
            activity.listView.setMode(PullToRefreshBase.Mode.DISABLED);
            activity.listView.onRefreshComplete();
            activity.showErrorView();
        }
    }

    @Override
    public void onFailure(HttpException e, String content) {
        activity.listView.setMode(PullToRefreshBase.Mode.DISABLED);
        activity.showNetworkErrorView(new DrugListRetryListener(this));
    }
}
