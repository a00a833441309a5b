/*
 * Carries out the chat login success step: it notifies the ChatHelper singleton through
 * onChatLoggedIn and then writes a warning-level log line.
 */
package cn.teltanex.chemist.me.activity;

import com.lidroid.xutils.util.LogUtils;

import cn.teltanex.chemist.pubblico.util.ChatHelper;

class ChatLoginSuccessRunnable implements Runnable {

    final ChatLoginCallback owner;

    ChatLoginSuccessRunnable(ChatLoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ChatHelper.getInstance().onChatLoggedIn();
        LogUtils.w("\u767b\u5f55\u804a\u5929\u670d\u52a1\u5668\u6210\u529f\uff01");
    }
}
