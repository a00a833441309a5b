/*
 * Replaces the chooser's drugs with a search result and refreshes its adapter. An empty result
 * shows the error view, and tapping it searches again.
 */
package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.message.entity.DrugListData;
import cn.teltanex.chemist.pubblico.util.JsonUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Replaces the chooser's drugs with the search result; no result shows the error view, which
 * searches again when tapped.
 */
class ChooseDrugSearchCallback extends RequestCallBack<String> {
    final ChooseDrugActivity activity;

    ChooseDrugSearchCallback(ChooseDrugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.hideContentLayout();
        // Cleared before parsing, so a failed or empty reply leaves no results from an earlier
        // search.
        activity.drugs.clear();
        DrugListData data = JsonUtils.isSuccess(responseInfo.result)
                ? JsonUtils.parse(responseInfo.result, DrugListData.class) : null;
        if (data != null && data.drugList != null) {
            activity.drugs.addAll(data.drugList);
        }
        activity.adapter.notifyDataSetChanged();
        // An empty but valid search also lands here. The activity is the listener, so a tap on the
        // view reaches its onClick and searches again.
        if (activity.drugs.isEmpty()) {
            activity.showErrorView(activity);
        }
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        // On failure the drugs from the previous search stay in the list.
        activity.hideContentLayout();
        activity.showNetworkErrorView(activity);
    }
}
