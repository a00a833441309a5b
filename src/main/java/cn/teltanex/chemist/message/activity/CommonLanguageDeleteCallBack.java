/*
 * Handles the server reply to deleting one common-language entry, identified by the wid it was
 * built with. On a success reply it removes the matching entry from activity.commonLanguages and
 * refreshes the adapter and the pull-to-refresh list. Otherwise it only shows a toast. The loading
 * dialog is dismissed first on every path.
 */
package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.message.entity.CommonLanguageEntity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

/**
 * Callback for deleting a common language.
 */
class CommonLanguageDeleteCallBack extends RequestCallBack<String> {

    final EditCommonLanguageListActivity activity;
    final String wid;

    /**
     * Creates a new CommonLanguageDeleteCallBack.
     *
     * @param activity the parent EditCommonLanguageListActivity
     * @param wid the ID of the language to delete
     */
    CommonLanguageDeleteCallBack(EditCommonLanguageListActivity activity, String wid) {
        this.activity = activity;
        this.wid = wid;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LoadingDialog.dismiss();
        if (JsonUtils.isSuccess(responseInfo.result)) {
            ToastUtils.show("删除成功");
            // Only the first entry with a matching wid is removed. The break right after remove is
            // needed because removing from the list inside a for-each would make the next
            // iteration throw ConcurrentModificationException. If no entry matches, the list is
            // left unchanged but is still refreshed.
            for (CommonLanguageEntity commonLanguageEntity : activity.commonLanguages) {
                if (commonLanguageEntity.getWid().equals(wid)) {
                    activity.commonLanguages.remove(commonLanguageEntity);
                    break;
                }
            }
            activity.adapter.notifyDataSetChanged();
            activity.listView.onRefreshComplete();
        } else {
            ToastUtils.show("删除失败");
        }
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        LoadingDialog.dismiss();
        ToastUtils.show("网络错误，删除失败");
    }
}
