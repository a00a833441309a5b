/*
 * Counterpart of the clerk-state callback for a common user. After a success reply, status "0"
 * opens CommonUserBecomeEmployeeActivity with the uid, and any other status opens
 * UserToEmployeeStateActivity with uid, status, reason and url. A non-success reply shows an error
 * toast. The loading dialog is dismissed after a reply of either kind and on network failure.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Intent;

import cn.teltanex.chemist.message.entity.ClerkStateEntity;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class CommonUserStateCallback extends RequestCallBack<String> {
    final LoginActivity owner;
    CommonUserStateCallback(LoginActivity loginActivity, String str) {
        owner = loginActivity;
        // uid is declared at the bottom of the class; because it is a final field, it must be
        // assigned here.
        uid = str;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        String result = response.result;
        if (JsonUtils.isSuccess(result)) {
            ClerkStateEntity statusEntity = JsonUtils.parseObject(result, ClerkStateEntity.class);
            String status = statusEntity.getStatus().getStatus();
            String reason = statusEntity.getStatus().getReason();
            // The status is on the left of equals, so a null status string throws instead of
            // taking the else branch.
            if (status.equals("0")) {
                Intent intent = new Intent();
                intent.putExtra("uid", this.uid);
                intent.setClass(owner.context, CommonUserBecomeEmployeeActivity.class);
                owner.startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("uid", this.uid);
                intent.putExtra("status", status);
                intent.putExtra("reason", reason);
                intent.putExtra("url", statusEntity.getStatus().getUrl());
                intent.setClass(owner.context, UserToEmployeeStateActivity.class);
                owner.startActivity(intent);
            }
        } else {
            ToastUtils.show("数据错误");
        }
        LoadingDialog.dismiss();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingDialog.dismiss();
    }

    final String uid;
}
