/*
 * Handles the HTTP reply of an image upload. On a success reply it reads the image URL and wraps
 * it in a type 2 SMessage carrying the sender's name, user type, avatar and phone from
 * preferences. It sends this as a text message through the chat SDK into the conversation keyed by
 * chatId. The timestamp given at construction passes to ImageSendCallback, which uses it to find
 * the local row. Upload failures are ignored.
 */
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

class ImageUploadCallback extends RequestCallBack {

	final ChatActivityCommon activity;
	final Long timestamp;

	ImageUploadCallback(ChatActivityCommon activity, Long timestamp) {
		this.activity = activity;
		this.timestamp = timestamp;
	}

	public void onSuccess(ResponseInfo responseInfo) {
		// The callback is not typed, so the result is turned into a string before parsing.
		String str = responseInfo.result.toString();
		if (JsonUtils.isSuccess(str)) {
			UserInfoData userInfoData = JsonUtils.parse(str, UserInfoData.class);
			// A parse that returns null stops here and nothing is sent.
			if (userInfoData != null) {
				String imgurl = userInfoData.data.imgUrl;
				LogUtils.w("im_imgurl=======" + imgurl);
				EMConversation conversation = EMChatManager.getInstance().getConversation(this.activity.chatId);
				EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
				message.setChatType(EMMessage.ChatType.Chat);
				SMessage content = new SMessage();
				content.setFrom(this.activity.userId);
				content.setTo(this.activity.chatId);
				content.setType(2);
				content.setName(PreferenceUtil.getString("pref_user_realname"));
				content.setUserType(PreferenceUtil.getString("pref_user_usertype"));
				content.setAvatar(PreferenceUtil.getString("pref_user_avatar"));
				content.setPhone(PreferenceUtil.getString("pref_user_phone"));
				content.setMessage(imgurl);
				// The SMessage's toString() becomes the text body, so the image goes out as a TXT
				// message carrying the URL, not as an SDK image message.
				TextMessageBody body = new TextMessageBody(content.toString());
				LogUtils.w("chatCommon" + content);
				message.addBody(body);
				message.setReceipt(this.activity.chatId);
				// The message joins the conversation before sendMessage, whose result arrives in
				// ImageSendCallback.
				conversation.addMessage(message);
				EMChatManager.getInstance().sendMessage(message, new ImageSendCallback(this, message));
			}
		}
	}

	public void onFailure(HttpException error, String msg) {
	}
}
