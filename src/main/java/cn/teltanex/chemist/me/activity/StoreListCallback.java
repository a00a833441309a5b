/*
 * Loads the store list for ClerkBecomeEmployeeActivity and dismisses the loading dialog on
 * success, on bad data and on network failure.
 */
package cn.teltanex.chemist.me.activity;

import cn.teltanex.chemist.me.entity.StoreListData;
import cn.teltanex.chemist.me.entity.StoreListItem;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import java.util.ArrayList;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class StoreListCallback extends RequestCallBack<String> {
    final ClerkBecomeEmployeeActivity activity;

    StoreListCallback(ClerkBecomeEmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String s = responseInfo.result;
        // Only a successful response replaces storeList; on errors the previous list is kept and a
        // toast asks the user to refresh or check the network.
        if (JsonUtils.isSuccess(s)) {
            StoreListData data = JsonUtils.fromJson(s, StoreListData.class);
            this.activity.storeList = data.getStoreInfoList();
            if (this.activity.storeList == null) {
                this.activity.storeList = new ArrayList<StoreListItem>();
            }
            // A sentinel item named "If none, tap here to search" is appended last, so the list
            // holds at least this one entry even when the server returns none.
            StoreListItem lastItem = new StoreListItem();
            lastItem.setStoreName("如若没有，请点击此处搜索");
            this.activity.storeList.add(lastItem);
            LoadingDialog.dismiss();
            return;
        }
        ToastUtils.show("数据出错，请刷新页面");
        LoadingDialog.dismiss();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtils.show("暂无数据，请检查网络连接");
        LoadingDialog.dismiss();
    }
}
