package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.chat.MessageStore;
import cn.teltanex.chemist.message.entity.IMessage;
import cn.teltanex.chemist.message.entity.SMessage;

import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;

/**
 * Chat with the team account 1026756, opened from the conversation list without loading the
 * contact first: the common chat screen under its own layout. The team sends plain text or
 * pictures (no SMessage JSON); while this screen is open they are stored as read and shown.
 */
public class ChatActivityZY extends ChatActivityCommon {

    @Override
    int layoutId() {
        return R.layout.chat_layout_zy;
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        EMMessage message = (EMMessage) event.getData();
        if (event.getEvent() != EMNotifierEvent.Event.EventNewMessage || !getChatId().equals(message.getFrom())) {
            super.onEvent(event);
            return;
        }
        SMessage team = new SMessage();
        team.setFrom(chatId);
        team.setTo(userId);
        team.setName("掌药小秘书");
        if (message.getType() == EMMessage.Type.IMAGE) {
            team.setType(2);
            team.setMessage(((ImageMessageBody) message.getBody()).getRemoteUrl());
        } else {
            team.setType(1);
            team.setMessage(((TextMessageBody) message.getBody()).getMessage());
        }
        final IMessage shown = MessageStore.getInstance().storeMessage(team, message.getMsgId(), 1, message.getMsgTime(), chatId, "");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                messages.add(shown);
                new ChatListRefreshRunnable(ChatActivityZY.this).run();
            }
        });
    }
}
