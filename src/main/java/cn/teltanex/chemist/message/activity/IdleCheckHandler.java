/*
 * Handles only message code 1. It looks at the last row of the chat list and adds a type 1001 tip,
 * sets tipShown and requests a recommended pharmacist when that row is the user's own message,
 * MessageStore still reports the chat as awaiting a reply, and replyTimeoutMillis has passed.
 */
package cn.teltanex.chemist.message.activity;

import android.os.Handler;
import android.os.Message;

import cn.teltanex.chemist.message.entity.IMessage;
import cn.teltanex.chemist.message.chat.MessageStore;

/**
 * Adds a no-reply tip when the user's last message has waited past the reply timeout.
 */
class IdleCheckHandler extends Handler {

	private final ChatActivityCommon activity;

	IdleCheckHandler(ChatActivityCommon activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		if (message.what == 1) {
			if ((!this.activity.xyRestricted) && (this.activity.messages.size() > 0)) {
				IMessage lastMessage = this.activity.messages.get(this.activity.messages.size() - 1);
				// A last row without a datetime ends the call early, which also skips the adapter
				// refresh below.
				if (lastMessage.getDatetime() == null) {
					return;
				}
				long lastMessageTime = Long.parseLong(lastMessage.getDatetime());
				// Rows of types 14, 15 and 16 never trigger the tip, even when they are the user's
				// own.
				if ((this.activity.userId.equals(lastMessage.getFrom())) && (lastMessage.getType() != 15) && (lastMessage.getType() != 16) && (lastMessage.getType() != 14) && (MessageStore.getInstance().isAwaitingReply(this.activity.chatId, this.activity.userId))) {
					long elapsed = System.currentTimeMillis() - lastMessageTime;
					// For example, with a 60000 ms timeout and a message sent at time t, a check
					// at t+59999 adds nothing, while a check at t+60000 adds the tip.
					if (elapsed >= ChatActivityCommon.replyTimeoutMillis) {
						IMessage tipMessage = new IMessage();
						tipMessage.setType(1001);
						this.activity.tipCount++;
						this.activity.messages.add(tipMessage);
						this.activity.tipShown = true;
						this.activity.requestRecommendPharmacist();
					}
				}
			}
			// Runs for every code-1 message that gets past the datetime check, even when no tip
			// was added.
			this.activity.messageAdapter.notifyDataSetChanged();
		}
	}
}
