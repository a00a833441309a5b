/*
 * Interprets the login reply for LoginActivity by its code field. Code "0" with a parseable user
 * stores the uid, logs in to chat, checks the saved user and checks clerk status with "3". Code 51
 * shows a password toast. Codes 54, 55 and 56 show a confirm dialog whose button calls
 * checkClerkStatus through a dialog listener. Any other code shows the server message. The loading
 * dialog is dismissed in every branch and on failure.
 */
package cn.teltanex.chemist.me.activity;

import cn.teltanex.chemist.me.entity.UserInfo;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;
import cn.teltanex.chemist.pubblico.util.ToastUtils;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

class LoginResponseCallback extends RequestCallBack<String> {
    final LoginActivity owner;

    LoginResponseCallback(LoginActivity loginActivity) {
        owner = loginActivity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        String result = response.result;
        LogUtils.e("code=========" + JsonUtils.getCode(result));
        // Parsed before the code is checked so the uid can be handed to the dialog listeners even
        // when login is refused; a null parse gives a null uid.
        UserInfo temp = JsonUtils.parseObject(result, UserInfo.class);
        String uid = temp != null ? temp.uid : null;
        LogUtils.e("uid" + uid);
        // The literal is on the left of equals, so a null code falls through to the final else.
        if ("0".equals(JsonUtils.getCode(result))) {
            LoadingDialog.dismiss();
            if (temp != null) {
                PreferenceUtil.putString("pref_user_uid", uid);
                owner.loginEasemob();
                owner.checkSavedUser();
                owner.checkClerkStatus(uid, "3");
            } else {
                ToastUtils.show("登录失败，请检查用户名密码");
            }
        } else if ("51".equals(JsonUtils.getCode(result))) {
            LoadingDialog.dismiss();
            ToastUtils.show("密码不正确");
        } else if ("54".equals(JsonUtils.getCode(result))) {
            LoadingDialog.dismiss();
            // The dialog is stored on the activity so the listener can later dismiss it through
            // parent.owner.
            owner.loadingDialog = new ConfirmDialog(owner.context);
            owner.loadingDialog.setMessage("您并不是药师身份，请使用\n掌上药店用户版。如您想申\n请为药师，请点击\n[药师入驻]");
            owner.loadingDialog.setConfirmText("药师入驻");
            owner.loadingDialog.setConfirmTextColor("#2cadf0");
            // Codes 54, 55 and 56 build the same dialog and differ only in the listener:
            // LoginRoleDialogListener passes "0", while the other two pass "1".
            owner.loadingDialog.setConfirmClickListener(new LoginRoleDialogListener(this, uid));// 注册底部按钮的点击事件
            owner.loadingDialog.show();
        } else if ("55".equals(JsonUtils.getCode(result))) {
            LoadingDialog.dismiss();
            owner.loadingDialog = new ConfirmDialog(owner.context);
            owner.loadingDialog.setMessage("您并不是药师身份，请使用\n掌上药店用户版。如您想申\n请为药师，请点击\n[药师入驻]");
            owner.loadingDialog.setConfirmText("药师入驻");
            owner.loadingDialog.setConfirmTextColor("#2cadf0");
            owner.loadingDialog.setConfirmClickListener(new DoctorRoleDialogListener(this, uid));// 注册底部按钮的点击事件
            owner.loadingDialog.show();
        } else if ("56".equals(JsonUtils.getCode(result))) {
            LoadingDialog.dismiss();
            owner.loadingDialog = new ConfirmDialog(owner.context);
            owner.loadingDialog.setMessage("您并不是药师身份，请使用\n掌上药店用户版。如您想申\n请为药师，请点击\n[药师入驻]");
            owner.loadingDialog.setConfirmText("药师入驻");
            owner.loadingDialog.setConfirmTextColor("#2cadf0");
            owner.loadingDialog.setConfirmClickListener(new UserRoleDialogListener(this, uid));// 注册底部按钮的点击事件
            owner.loadingDialog.show();
        } else {
            LoadingDialog.dismiss();
            // Falls back to the message supplied by the server for codes not listed above.
            ToastUtils.show(JsonUtils.getMessage(result));
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingDialog.dismiss();
        ToastUtils.show("网络不好，提交失败");
    }
}
