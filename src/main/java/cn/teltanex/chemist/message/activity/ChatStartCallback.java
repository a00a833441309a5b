/*
 * Runs once a chat with a store fan is ready to start. It builds an IUser from the tapped fan,
 * saves it in the MessageStore and opens ChatActivityEmployee for that fan. The fan and the
 * context are reached through the StoreFansChatClickListener that created this callback.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Intent;

import cn.teltanex.chemist.message.chat.MessageStore;
import cn.teltanex.chemist.message.entity.IUser;
import cn.teltanex.chemist.pubblico.util.ActionCallback;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

class ChatStartCallback implements ActionCallback {
	final StoreFansChatClickListener clickListener;

	ChatStartCallback(StoreFansChatClickListener clickListener) {
		super();
		this.clickListener = clickListener;
	}

	@Override
	public void onLoaded() {
		// The saved user pairs the fan id, as cid, with the signed-in user's uid from preferences.
		// Its lasttime is the current time in milliseconds, as a string.
		IUser user = new IUser();
		user.setAvatar(clickListener.fans.getAvatar());
		user.setUsertype("2");
		user.setUsername(clickListener.fans.getFansName());
		user.setCid(clickListener.fans.getFansId());
		user.setUid(PreferenceUtil.getString("pref_user_uid"));
		user.setIsweixin(0);
		user.setLasttime(String.valueOf(System.currentTimeMillis()));

		MessageStore.getInstance().saveUser(user);

		// The extras cid and cName pass the fan id and name to the chat screen.
		Intent intent = new Intent(clickListener.adapter.activity.context, ChatActivityEmployee.class);
		intent.putExtra("cid", clickListener.fans.getFansId());
		intent.putExtra("cName", clickListener.fans.getFansName());
		clickListener.adapter.activity.context.startActivity(intent);
	}
}
