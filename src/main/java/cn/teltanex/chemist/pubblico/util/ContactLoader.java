package cn.teltanex.chemist.pubblico.util;

import android.content.Context;

import com.easemob.chat.EMChatManager;

/**
 * Readies a contact before its chat opens.
 */
public class ContactLoader {

	private static final ContactLoader INSTANCE = new ContactLoader();

	public static ContactLoader getInstance() {
		return INSTANCE;
	}

	/** Loads the IM conversation with cid for the signed-in uid, then tells callback. */
	public void loadContact(Context context, String cid, String uid, ActionCallback callback) {
		EMChatManager.getInstance().getConversation(cid);
		callback.onLoaded();
	}

	public void startChat(Context context, String cid, String uid, ActionCallback callback) {
		loadContact(context, cid, uid, callback);
	}
}
