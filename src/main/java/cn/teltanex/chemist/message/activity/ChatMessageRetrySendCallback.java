/*
 * Handles the result of resending a chat message through the Easemob SDK, working on state it
 * shares with ChatActivityCommon. Both outcomes write a send status to MessageStore: 0 from
 * onError and 1 from onSuccess. Each outcome then updates the in-memory IMessage entries that
 * match the message and posts a ChatRetry runnable to redraw the list on the UI thread. On
 * success, shareContent is called with the message text before the store is updated.
 */
package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.message.entity.IMessage;
import cn.teltanex.chemist.message.chat.MessageStore;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.lidroid.xutils.util.LogUtils;

class ChatMessageRetrySendCallback implements EMCallBack {
	final ChatActivityCommon activity;
	final EMMessage message;

	ChatMessageRetrySendCallback(ChatActivityCommon activity, EMMessage message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void onError(int code, String errorMsg) {
		LogUtils.w(new StringBuilder("onError").append(code).append(errorMsg)
				.toString());
		MessageStore.getInstance().updateSendStatus(message.getMsgId(),
				message.getMsgTime(), 0);
		LogUtils.w(new StringBuilder("message.getMsgTime()onSuccess===========")
				.append(message.getMsgTime()).toString());
		// Entries are matched by time, not id. The datetime string is parsed as a long and
		// compared with getMsgTime(), so every entry with that timestamp is marked and gets its
		// own posted refresh. A non-numeric datetime throws NumberFormatException and ends the
		// loop.
		for (int i = 0; i < activity.messages.size(); ++i) {
			if ((activity.messages.get(i).getDatetime() != null)
					&& (Long.parseLong(activity.messages.get(
							i).getDatetime()) == message.getMsgTime())) {
				IMessage temp = activity.messages.get(i);
				// The SDK id is copied onto the entry, so an entry created before sending gets the
				// id known after the send.
				temp.setMsgid(message.getMsgId());
				temp.setIssuccess(0);
				activity.messages.set(i, temp);
				activity.runOnUiThread(new ChatRetryFailureRunnable(this));
			}
		}
	}

	@Override
	public void onProgress(int progress, String status) {
		LogUtils.w(new StringBuilder("onProgress").append(progress)
				.append(status).toString());
	}

	@Override
	public void onSuccess() {
		LogUtils.w(new StringBuilder("onSuccess").append(message.getBody())
				.toString());
		// The cast makes this path accept only text bodies. Any other body type throws
		// ClassCastException here, before the store and the list are updated.
		activity.shareContent(activity.userId, activity.userId, activity.chatId, "0",
				((TextMessageBody) message.getBody()).getMessage(), message.getMsgId(), 2,
				message.getMsgTime());
		MessageStore.getInstance().updateSendStatus(message.getMsgId(),
				message.getMsgTime(), 1);
		LogUtils.w(new StringBuilder("message.getMsgTime()onSuccess===========")
				.append(message.getMsgTime()).toString());
		for (int i = 0; i < activity.messages.size(); ++i) {
			if ((activity.messages.get(i)
					.getDatetime() != null)
					&& (Long.parseLong(activity.messages
							.get(i).getDatetime()) == message.getMsgTime())) {
				IMessage temp = activity.messages.get(i);
				temp.setMsgid(message.getMsgId());
				temp.setIssuccess(1);
				activity.messages.set(i, temp);
				activity.runOnUiThread(new ChatRetrySuccessRunnable(this));
			}
		}
	}

}
