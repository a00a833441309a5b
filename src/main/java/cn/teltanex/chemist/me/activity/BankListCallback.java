/*
 * Handles the bank-list response. On a successful reply it parses the JSON into BankListEntity,
 * wraps its bank list in the activity's BankAdapter, attaches the adapter to the list view and
 * makes the panel holding it visible. Otherwise it shows a no-data toast.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

import cn.teltanex.chemist.me.entity.BankListEntity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

class BankListCallback extends RequestCallBack<String> {
    final BoundBankCardActivity activity;

    BankListCallback(BoundBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        if (JsonUtils.isSuccess(result)) {
            BankListEntity entity = JsonUtils.fromJson(result, BankListEntity.class);
            BoundBankCardActivity.BankAdapter adapter = new BoundBankCardActivity.BankAdapter(activity, entity
                    .getBankList());
            activity.bankListView.setAdapter(adapter);
            activity.bankListPanel.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.show("暂无数据");
        }

        // This runs after both branches of the success check, so the loading dialog closes whether
        // or not data arrived.
        LoadingDialog.dismiss();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // A transport failure also closes the dialog before showing the network-error toast.
        LoadingDialog.dismiss();
        ToastUtils.show("网络错误，请检查网络连接");
    }
}
