/*
 * Login callback for the chat service. Success posts LoginSuccessRunnable to the UI thread,
 * progress is ignored, and an error shows a toast and logs the error code and message.
 */
package cn.teltanex.chemist.pubblico.activity;

import com.easemob.EMCallBack;
import com.lidroid.xutils.util.LogUtils;

import cn.teltanex.chemist.pubblico.util.ToastUtils;

class WelcomeLoginCallback implements EMCallBack {
    final WelcomeActivity activity;

    WelcomeLoginCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new LoginSuccessRunnable(this));
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onError(int code, final String message) {
        ToastUtils.show("登录聊天服务器，请联系管理员！");
        LogUtils.w("登录聊天服务器失败！" + "code:" + code
                + "message:" + message);
    }
}
