// Stand-in for the IM SDK's (Easemob 2.x) EMChat: SDK set-up and the login state of the in-process EMChatManager.
package com.easemob.chat;

import android.content.Context;

public class EMChat {
	private static final EMChat INSTANCE = new EMChat();

	public static EMChat getInstance() {
		return INSTANCE;
	}

	/** A new process's SDK: nobody logged in, no conversations, no listeners. */
	public void init(Context context) {
		EMChatManager.getInstance().reset();
	}

	public void setDebugMode(boolean debugMode) {
	}

	public void setAppInited() {
	}

	public boolean isLoggedIn() {
		return EMChatManager.getInstance().isLoggedIn();
	}
}
