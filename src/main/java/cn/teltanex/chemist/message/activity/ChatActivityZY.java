package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.R;

/**
 * Chat with the team account 1026756, opened from the conversation list without loading the
 * contact first: the common chat screen under its own layout.
 */
public class ChatActivityZY extends ChatActivityCommon {

    @Override
    int layoutId() {
        return R.layout.chat_layout_zy;
    }
}
