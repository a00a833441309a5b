/*
 * Loads the store list for CommonUserBecomeEmployeeActivity into its storeList field. A null list
 * in the parsed data is replaced with an empty one so that the extra entry can still be added.
 * That entry has only its store name set, a prompt to tap and search, and it sits after the
 * server's items. The loading dialog is dismissed on every path, and failures only show a toast.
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

/**
 * 普通用户入驻 — 药店列表回调
 */
class StoreListCallback2 extends RequestCallBack<String> {

    private final CommonUserBecomeEmployeeActivity activity;

    StoreListCallback2(CommonUserBecomeEmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String json = responseInfo.result;
        if (JsonUtils.isSuccessful(json)) {
            StoreListData listData = JsonUtils.parseEntity(json, StoreListData.class);
            activity.storeList = listData.getStoreInfoList();
            if (activity.storeList == null) {
                activity.storeList = new ArrayList<StoreListItem>();
            }
            StoreListItem storeListItem = new StoreListItem();
            storeListItem.setStoreName("如若没有，请点击此处搜索");
            // With an empty or null server list, this prompt entry becomes the only item.
            activity.storeList.add(storeListItem);
            LoadingDialog.dismiss();
        } else {
            ToastUtils.show("数据出错，请刷新页面");
            LoadingDialog.dismiss();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtils.show("暂无数据，请检查网络连接");
        LoadingDialog.dismiss();
    }
}
