/*
 * Fills the common-language list from the server reply. On success it replaces the whole contents
 * of activity.commonLanguages with the parsed word list, notifies the adapter and ends the
 * pull-to-refresh state. Both error paths dismiss the loading dialog and show a toast.
 */
package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.message.entity.FatherEntity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

/**
 * Callback for loading the common language list.
 */
class CommonLanguageListLoadCallBack extends RequestCallBack<String> {

    final EditCommonLanguageListActivity activity;

    /**
     * Creates a new CommonLanguageListLoadCallBack.
     *
     * @param activity the parent EditCommonLanguageListActivity
     */
    CommonLanguageListLoadCallBack(EditCommonLanguageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LoadingDialog.dismiss();
        String json = responseInfo.result;
        if (JsonUtils.isSuccess(json)) {
            FatherEntity entity = JsonUtils.parse(json, FatherEntity.class);
            // Clearing before addAll makes each successful load a full replacement rather than an
            // append, so reloading never duplicates entries.
            activity.commonLanguages.clear();
            activity.commonLanguages.addAll(entity.getWordList());
            activity.adapter.notifyDataSetChanged();
            activity.listView.onRefreshComplete();
        } else {
            ToastUtils.show("数据出错，暂无常用语");
        }
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        LoadingDialog.dismiss();
        ToastUtils.show("网络出错，暂无常用语");
    }
}
