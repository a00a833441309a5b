/*
 * Handles a clerk-state lookup started from LoginActivity for a given uid. On a success reply it
 * reads the status object and routes on it: status "0" opens ClerkBecomeEmployeeActivity with the
 * uid, and any other status opens ClerkStatueActivity with uid, status, reason and url. The
 * loading dialog is dismissed after a reply of either kind and on network failure.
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

class ClerkStateCallback extends RequestCallBack<String> {
    final LoginActivity owner;
    /**
     * User id forwarded to whichever screen the reply selects.
     */
    final String uid;

    ClerkStateCallback(LoginActivity loginActivity, String str) {
        owner = loginActivity;
        uid = str;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        String result = response.result;
        if (JsonUtils.isSuccess(result)) {
            ClerkStateEntity statusEntity = JsonUtils.parseObject(result, ClerkStateEntity.class);
            // Needs the parsed entity, its status object and the status string to be non-null;
            // otherwise this throws before LoadingDialog.dismiss is reached.
            String status = statusEntity.getStatus().getStatus();
            String reason = statusEntity.getStatus().getReason();
            statusEntity.getStatus().getIntro();
            if (status.equals("0")) {
                Intent intent = new Intent();
                intent.putExtra("uid", uid);
                intent.setClass(owner.context, ClerkBecomeEmployeeActivity.class);
                owner.startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("uid", uid);
                intent.putExtra("status", status);
                intent.putExtra("reason", reason);
                intent.putExtra("url", statusEntity.getStatus().getUrl());
                intent.setClass(owner.context, ClerkStatueActivity.class);
                owner.startActivity(intent);
            }
        } else {
            ToastUtils.show("");
        }
        // Reached after either branch, so the dialog closes whether or not the reply was a
        // success.
        LoadingDialog.dismiss();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingDialog.dismiss();
    }
}
