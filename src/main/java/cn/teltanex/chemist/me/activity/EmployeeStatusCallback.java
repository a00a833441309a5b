/*
 * Routes MyAccountActivity to an employee-info screen based on the process-status reply requested
 * by EmployeeStatusClickListener. The loading dialog is closed first. A non-success reply or a
 * network failure then shows a retry toast. On success, status "0", "1" and "2" each open
 * UpdateEmployeeInfoStatusActivity with that status, plus the reason for "2", and "3" opens
 * UpdateEmployeeInfoActivity.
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

class EmployeeStatusCallback extends RequestCallBack<String> {
    final EmployeeStatusClickListener parent;

    EmployeeStatusCallback(EmployeeStatusClickListener employeeStatusClickListener) {
        parent = employeeStatusClickListener;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        String result = response.result;
        // Dismissed before parsing, so the dialog closes even if the parse or the switch throws.
        LoadingDialog.dismiss();
        if (!JsonUtils.isSuccess(result)) {
            ToastUtils.show("网络不好，请重试");
        } else {
            ClerkStateEntity entity = JsonUtils.parseObject(result, ClerkStateEntity.class);
            String status = entity.getStatus().getStatus();
            // A switch on a String calls equals on it, so a null status throws
            // NullPointerException; any value other than "0" to "3" starts nothing.
            switch (status) {
                case "0":
                    Intent noIntent = new Intent(parent.owner.activity, UpdateEmployeeInfoStatusActivity.class);
                    noIntent.putExtra("status", "0");
                    parent.owner.startActivity(noIntent);
                    break;
                case "1":
                    Intent stateIntent = new Intent(parent.owner.activity, UpdateEmployeeInfoStatusActivity.class);
                    stateIntent.putExtra("status", "1");
                    parent.owner.startActivity(stateIntent);
                    break;
                case "2":
                    Intent fairIntent = new Intent(parent.owner.activity, UpdateEmployeeInfoStatusActivity.class);
                    fairIntent.putExtra("status", "2");
                    // This is the only branch that forwards the server's reason text.
                    fairIntent.putExtra("reason", entity.getStatus().getReason());
                    parent.owner.startActivity(fairIntent);
                    break;
                case "3":
                    Intent successIntent = new Intent();
                    // Opens the editing screen with no extras.
                    successIntent.setClass(parent.owner.activity, UpdateEmployeeInfoActivity.class);
                    parent.owner.startActivity(successIntent);
                    break;
            }
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingDialog.dismiss();
        ToastUtils.show("网络不好，请重试");
    }
}
