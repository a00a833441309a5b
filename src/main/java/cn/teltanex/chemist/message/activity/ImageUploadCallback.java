package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.me.entity.UserInfoData;
import cn.teltanex.chemist.message.entity.SMessage;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

/**
 * After an image upload, sends the returned image URL as a text chat message whose body is an
 * SMessage string.
 */
class ImageUploadCallback extends RequestCallBack {

	final ChatActivityCommon activity;
	/**
	 * Local time of the placeholder row; ImageSendCallback matches rows by this value, not by the
	 * message time.
	 */
	final Long timestamp;

	ImageUploadCallback(ChatActivityCommon activity, Long timestamp) {
		this.activity = activity;
		this.timestamp = timestamp;
	}

	public void onSuccess(ResponseInfo paramResponseInfo) {
		String str = paramResponseInfo.result.toString();
		if (JsonUtils.isSuccess(str)) {
			UserInfoData localUserInfoData = JsonUtils.parse(str, UserInfoData.class);
			if (localUserInfoData != null) {
				String imgurl = localUserInfoData.data.imgUrl;
				LogUtils.w("im_imgurl=======" + imgurl);
				EMConversation localEMConversation = EMChatManager.getInstance().getConversation(this.activity.chatId);
				EMMessage localEMMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
				localEMMessage.setChatType(EMMessage.ChatType.Chat);
				SMessage localSMessage = new SMessage();
				localSMessage.setFrom(this.activity.userId);
				localSMessage.setTo(this.activity.chatId);
				localSMessage.setType(2);
				// The sender's name, type, avatar and phone travel inside the message body, read
				// from preferences at send time.
				localSMessage.setName(PreferenceUtil.getString("pref_user_realname"));
				localSMessage.setUserType(PreferenceUtil.getString("pref_user_usertype"));
				localSMessage.setAvatar(PreferenceUtil.getString("pref_user_avatar"));
				localSMessage.setPhone(PreferenceUtil.getString("pref_user_phone"));
				localSMessage.setMessage(imgurl);
				TextMessageBody localTextMessageBody = new TextMessageBody(localSMessage.toString());
				LogUtils.w("chatCommon" + localSMessage);
				localEMMessage.addBody(localTextMessageBody);
				localEMMessage.setReceipt(this.activity.chatId);
				// Added to the conversation before sending, so the message is stored locally
				// whatever the outcome.
				localEMConversation.addMessage(localEMMessage);
				EMChatManager.getInstance().sendMessage(localEMMessage, new ImageSendCallback(this, localEMMessage));
			}
		}
	}

	/**
	 * A failed upload sends nothing and leaves the placeholder row as it is.
	 */
	public void onFailure(HttpException paramHttpException, String paramString) {
	}
}
