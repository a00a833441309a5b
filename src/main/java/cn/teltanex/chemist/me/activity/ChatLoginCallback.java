/*
 * Receives the result of the chat server login. Success is posted to the login activity's UI
 * thread as a ChatLoginSuccessRunnable. Failure shows a toast and logs the error code and message.
 * Progress reports are ignored.
 */
package cn.teltanex.chemist.me.activity;

import com.easemob.EMCallBack;
import com.lidroid.xutils.util.LogUtils;

import cn.teltanex.chemist.pubblico.util.ToastUtils;

class ChatLoginCallback implements EMCallBack {

    final LoginActivity activity;

    ChatLoginCallback(LoginActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onSuccess() {
        // runOnUiThread makes the success work run on the activity's main thread, whichever thread
        // calls onSuccess.
        activity.runOnUiThread(new ChatLoginSuccessRunnable(this));
    }

    @Override
    public void onProgress(int progress, String status) {

    }

    @Override
    public void onError(int code, String message) {
        ToastUtils.show("\u767b\u5f55\u804a\u5929\u670d\u52a1\u5668\u5931\u8d25\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458\uff01");
        LogUtils.w("\u767b\u5f55\u804a\u5929\u670d\u52a1\u5668\u5931\u8d25\uff01" + "code:" + code + "message:" + message);
    }
}
