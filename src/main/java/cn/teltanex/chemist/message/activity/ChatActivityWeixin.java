package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.R;

/**
 * Chat with a WeChat user (contact isweixin 1), which gets only the cid and cName extras: the
 * common chat screen under its own layout.
 */
public class ChatActivityWeixin extends ChatActivityCommon {

    @Override
    int layoutId() {
        return R.layout.chat_layout_weixin;
    }
}
