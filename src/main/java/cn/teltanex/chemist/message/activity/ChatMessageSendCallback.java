/*
 * Receives the outcome of a first-time chat send from the Easemob SDK and reflects it both in
 * persistent storage and in the activity's message list. onError stores status 0 and onSuccess
 * stores status 1 in MessageStore, keyed by message id and send time. Each matching list entry
 * then gets the SDK id and the same status, and a RefreshListOn runnable redraws the list on the
 * UI thread. Only onSuccess calls the activity's shareContent, passing the text body first.
 */
package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.message.entity.IMessage;
import cn.teltanex.chemist.message.chat.MessageStore;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.lidroid.xutils.util.LogUtils;

class ChatMessageSendCallback implements EMCallBack {
	final ChatActivityCommon activity;
	final EMMessage message;

	ChatMessageSendCallback(ChatActivityCommon activity, EMMessage message) {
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
		// The match uses the numeric value of each entry's datetime against getMsgTime(). Null
		// datetimes are skipped, and a non-numeric datetime throws NumberFormatException, stopping
		// the loop.
		for (int i = 0; i < activity.messages.size(); ++i) {
			if ((activity.messages.get(i).getDatetime() != null)
					&& (Long.parseLong(activity.messages.get(
							i).getDatetime()) == message.getMsgTime())) {
				IMessage temp = activity.messages.get(i);
				temp.setMsgid(message.getMsgId());
				temp.setIssuccess(0);
				activity.messages.set(i, temp);
				// Adapter changes must happen on the UI thread, and the SDK callback is not
				// assumed to run there, so the redraw is posted through runOnUiThread.
				activity.runOnUiThread(new RefreshListOnFailureRunnable(this));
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
		// Casting to TextMessageBody limits this success path to text messages. Other body types
		// throw here, before any status is stored.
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
				activity.runOnUiThread(new RefreshListOnSuccessRunnable(this));
			}
		}
	}
}
