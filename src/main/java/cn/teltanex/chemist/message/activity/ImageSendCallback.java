/*
 * Receives the chat SDK's result for an image message whose body carries the uploaded image URL.
 * Each outcome updates the stored send status using the owner's local timestamp. It then finds
 * every row in the activity's list whose datetime equals that timestamp, stamps it with the SDK
 * message id and a success flag (1 or 0), and posts a UI refresh. Success calls shareContent
 * first.
 */
package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.message.entity.IMessage;
import cn.teltanex.chemist.message.chat.MessageStore;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.lidroid.xutils.util.LogUtils;

class ImageSendCallback implements EMCallBack {

	private final EMMessage message;
	final ImageUploadCallback owner;

	ImageSendCallback(ImageUploadCallback owner, EMMessage message) {
		this.owner = owner;
		this.message = message;
	}

	public void onError(int code, String errorMsg) {
		LogUtils.w("发送图片成功onError" + code + "错误信息" + errorMsg);
		// Status 0 records a failed send; the owner's timestamp is passed alongside the SDK id and
		// time to find the stored record.
		MessageStore.getInstance().updateSendStatusByLocalTime(this.message.getMsgId(), this.message.getMsgTime(), this.owner.timestamp.longValue(), 0);
		for (int i = 0; i < this.owner.activity.messages.size(); i++) {
			// Rows without a datetime are skipped; any other datetime must parse as a long, or
			// Long.parseLong throws NumberFormatException.
			if ((this.owner.activity.messages.get(i).getDatetime() == null)
					|| (Long.parseLong(this.owner.activity.messages.get(i).getDatetime()) != this.owner.timestamp.longValue()))
				continue;
			IMessage property = this.owner.activity.messages.get(i);
			property.setMsgid(this.message.getMsgId());
			property.setIssuccess(0);
			this.owner.activity.messages.set(i, property);
			// The list is changed on whatever thread the SDK calls back on; only the refresh goes
			// to the UI thread, and one runnable is posted for each matching row.
			this.owner.activity.runOnUiThread(new ImageSendFailRunnable(this));
		}
	}

	/**
	 * Progress reports are ignored.
	 */
	public void onProgress(int progress, String status) {
	}

	public void onSuccess() {
		LogUtils.w("发送图片成功onSuccess");
		// shareContent gets the body's full text as content, the SDK id, the constant 2 and the
		// SDK time, and runs before the status is stored.
		this.owner.activity.shareContent(this.owner.activity.userId, this.owner.activity.userId, this.owner.activity.chatId, "0", ((TextMessageBody) this.message.getBody()).getMessage(), this.message.getMsgId(), 2, this.message.getMsgTime());
		MessageStore.getInstance().updateSendStatusByLocalTime(this.message.getMsgId(), this.message.getMsgTime(), this.owner.timestamp.longValue(), 1);
		for (int i = 0; i < this.owner.activity.messages.size(); i++) {
			if ((this.owner.activity.messages.get(i).getDatetime() == null) || (Long.parseLong(this.owner.activity.messages.get(i).getDatetime()) != this.owner.timestamp.longValue())) {
				continue;
			}
			IMessage property = this.owner.activity.messages.get(i);
			property.setMsgid(this.message.getMsgId());
			property.setIssuccess(1);
			this.owner.activity.messages.set(i, property);
			this.owner.activity.runOnUiThread(new ImageSendSuccessRunnable(this));
		}
	}
}
