/*
 * Receives the response to a shield request for a PostDetailShareClickListener. It shows success
 * or failure according to JsonUtils.isSuccess, or a network-error message on failure.
 */
package cn.teltanex.chemist.community.activity;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ShieldCallback extends RequestCallBack<String> {

    final PostDetailShareClickListener holder;

    ShieldCallback(PostDetailShareClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        if (JsonUtils.isSuccess(result)) {
            ToastUtils.show("屏蔽成功");
        } else {
            ToastUtils.show("屏蔽失败");
        }
        // The holder's dialog is closed on both success and failure, so it never stays open once a
        // response arrives.
        holder.dialog.dismiss();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtils.show("网络错误，屏蔽失败");
        holder.dialog.dismiss();
    }
}
