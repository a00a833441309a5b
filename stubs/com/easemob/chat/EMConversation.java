// Stand-in for the IM SDK's (Easemob 2.x) EMConversation: the messages exchanged with one user, kept in memory, and their unread count.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
	final List<EMMessage> messages = new ArrayList<EMMessage>();
	int unreadCount;

	EMConversation() {
	}

	/** Adds the message unless a message with its id is already there. */
	public synchronized void addMessage(EMMessage message) {
		keep(message);
	}

	/** Adds an incoming message and counts it as unread. */
	synchronized void addUnread(EMMessage message) {
		if (keep(message)) {
			unreadCount++;
		}
	}

	private boolean keep(EMMessage message) {
		for (EMMessage kept : messages) {
			if (kept.getMsgId().equals(message.getMsgId())) {
				return false;
			}
		}
		return messages.add(message);
	}
}
