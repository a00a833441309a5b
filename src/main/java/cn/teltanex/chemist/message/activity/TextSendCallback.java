/*
 * Receives the chat SDK's result for a text message. Each outcome stores the send status in
 * MessageStore (1 success, 0 failure). It then marks every row in the activity's list whose
 * datetime equals the message's SDK time, setting its id and success flag, and posts a UI refresh
 * for each match. Success calls shareContent first; progress is only logged.
 */
package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.message.entity.IMessage;
import cn.teltanex.chemist.message.chat.MessageStore;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.lidroid.xutils.util.LogUtils;

class TextSendCallback implements EMCallBack {

	final ChatActivityCommon activity;
	private final EMMessage message;

	TextSendCallback(ChatActivityCommon activity, EMMessage message) {
		this.activity = activity;
		this.message = message;
	}

	public void onError(int code, String errorMsg) {
		LogUtils.w("onError" + code + errorMsg);
		MessageStore.getInstance().updateSendStatus(this.message.getMsgId(), this.message.getMsgTime(), 0);
		for (int i = 0; i < this.activity.messages.size(); i++) {
			// Matching uses message.getMsgTime(), so the local row's datetime must hold that same
			// time as a string; no separate timestamp is carried, unlike the image path.
			if ((this.activity.messages.get(i).getDatetime() == null) || (Long.parseLong(this.activity.messages.get(i).getDatetime()) != this.message.getMsgTime())) {
				continue;
			}
			IMessage property = this.activity.messages.get(i);
			property.setMsgid(this.message.getMsgId());
			property.setIssuccess(0);
			this.activity.messages.set(i, property);
			// The list is edited on the SDK callback thread; only the adapter refresh is posted to
			// the UI thread.
			this.activity.runOnUiThread(new TextSendFailRunnable(this));
		}
	}

	public void onProgress(int progress, String status) {
		LogUtils.w("onProgress" + progress + status);
	}

	public void onSuccess() {
		LogUtils.w("onSuccess===" + this.message.getMsgTime() + "===" + this.message.getBody());
		// Same arguments as the image path: userId twice, chatId, "0", body text, SDK id, 2 and
		// SDK time.
		this.activity.shareContent(this.activity.userId, this.activity.userId, this.activity.chatId, "0", ((TextMessageBody) this.message.getBody()).getMessage(), this.message.getMsgId(), 2, this.message.getMsgTime());
		MessageStore.getInstance().updateSendStatus(this.message.getMsgId(), this.message.getMsgTime(), 1);
		for (int i = 0; i < this.activity.messages.size(); i++) {
			if ((this.activity.messages.get(i).getDatetime() == null) || (Long.parseLong(this.activity.messages.get(i).getDatetime()) != this.message.getMsgTime())) {
				continue;
			}
			IMessage property = this.activity.messages.get(i);
			property.setMsgid(this.message.getMsgId());
			property.setIssuccess(1);
			this.activity.messages.set(i, property);
			this.activity.runOnUiThread(new TextSendSuccessRunnable(this));
		}
	}
}
