/*
 * Posted to the UI thread by WelcomeLoginCallback.onSuccess; its only action is writing a success
 * log line.
 */
package cn.teltanex.chemist.pubblico.activity;

import com.lidroid.xutils.util.LogUtils;

class LoginSuccessRunnable implements Runnable {
    LoginSuccessRunnable(WelcomeLoginCallback listener) {
        this.listener = listener;
    }

    final WelcomeLoginCallback listener;

    @Override
    public void run() {
        LogUtils.w("登录聊天服务器成功！");
    }
}
