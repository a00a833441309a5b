/*
 * Handles the reply to the fan list request by hiding the loading layout and then branching on the
 * reply code. Code "0" appends the fans, sorts them with a new FansGroupComparator and invalidates
 * the adapter. Code "1" shows a toast, "7" shows the error view, and any other code does nothing
 * more. A network failure shows a toast and the error view.
 */
package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.message.entity.EveryFansGroupList;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Collections;

class FansGroupLoadCallback extends RequestCallBack<String> {
    final EveryFansGroupActivity activity;

    FansGroupLoadCallback(EveryFansGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.hideContentLayout();
        String result = responseInfo.result;
        switch (JsonUtils.getCode(result)) {
            case "0":
                EveryFansGroupList everyFansGroupList = JsonUtils.fromJson(result, EveryFansGroupList.class);
                // Fans are appended to whatever the list already holds.
                activity.fans.addAll(everyFansGroupList.getFansList());
                activity.comparator = new FansGroupComparator(activity);
                // Sorting has to come before the notify, because the adapter's group headers rely
                // on the fans of one group being next to each other.
                Collections.sort(activity.fans, activity.comparator);
                activity.adapter.notifyDataSetInvalidated();
                return;
            case "1":
                ToastUtils.show("参数错误");
                return;
            case "7":
                activity.showErrorView();
                return;
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.hideContentLayout();
        ToastUtils.show("请求失败，请稍后重试");
        activity.showErrorView();
    }
}
