// Stand-in for the IM SDK's (Easemob 2.x) EMChatManager: in-process login, conversations, sending, event and connection listeners; nothing leaves the process.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listener callbacks run synchronously on the calling thread. An incoming message arrives only
 * through {@link #deliverIncoming(EMMessage)}, the stand-in's entry for what the IM server pushes.
 */
public class EMChatManager {
	/** login: user name or password empty. */
	public static final int ERROR_INVALID_LOGIN = -1005;
	/** sendMessage: nobody is logged in. */
	public static final int ERROR_NOT_LOGGED_IN = -1002;
	/** onDisconnected after logout. */
	public static final int ERROR_LOGGED_OUT = -1001;

	private static final EMChatManager INSTANCE = new EMChatManager();

	String currentUser;
	private final Map<String, EMConversation> conversations = new HashMap<String, EMConversation>();
	private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
	private final List<Registration> eventListeners = new CopyOnWriteArrayList<Registration>();

	private static final class Registration {
		final EMEventListener listener;
		final List<EMNotifierEvent.Event> filter;

		Registration(EMEventListener listener, EMNotifierEvent.Event[] filter) {
			this.listener = listener;
			this.filter = Arrays.asList(filter);
		}
	}

	public static EMChatManager getInstance() {
		return INSTANCE;
	}

	synchronized void reset() {
		currentUser = null;
		conversations.clear();
		connectionListeners.clear();
		eventListeners.clear();
	}

	boolean isLoggedIn() {
		return currentUser != null;
	}

	/** Logs in when user name and password are given; connection listeners hear onConnected, then the callback onSuccess. */
	public void login(String userName, String password, EMCallBack callback) {
		if (userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
			callback.onError(ERROR_INVALID_LOGIN, "user name or password is empty");
			return;
		}
		currentUser = userName;
		for (EMConnectionListener listener : connectionListeners) {
			listener.onConnected();
		}
		callback.onSuccess();
	}

	/** Logs out; connection listeners hear onDisconnected(ERROR_LOGGED_OUT) if someone was logged in. */
	public void logout() {
		if (currentUser == null) {
			return;
		}
		currentUser = null;
		disconnect(ERROR_LOGGED_OUT);
	}

	/** Stand-in entry: the IM connection drops with this error (e.g. -1014, the account logged in elsewhere); the login stays. */
	public void disconnect(int error) {
		for (EMConnectionListener listener : connectionListeners) {
			listener.onDisconnected(error);
		}
	}

	public void addConnectionListener(EMConnectionListener listener) {
		if (!connectionListeners.contains(listener)) {
			connectionListeners.add(listener);
		}
	}

	/** Registers the listener for the events in filter, replacing an earlier registration of it. */
	public void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] filter) {
		unregisterEventListener(listener);
		eventListeners.add(new Registration(listener, filter));
	}

	public void unregisterEventListener(EMEventListener listener) {
		for (Registration registration : eventListeners) {
			if (registration.listener == listener) {
				eventListeners.remove(registration);
			}
		}
	}

	/** The conversation with this user, made empty on first use. */
	public synchronized EMConversation getConversation(String userName) {
		EMConversation conversation = conversations.get(userName);
		if (conversation == null) {
			conversation = new EMConversation();
			conversations.put(userName, conversation);
		}
		return conversation;
	}

	/**
	 * Stores the message in the receiver's conversation. Logged in: status SUCCESS, callback
	 * onSuccess, then EventDeliveryAck to the listeners. Logged out: status FAIL, callback onError.
	 */
	public void sendMessage(EMMessage message, EMCallBack callback) {
		getConversation(message.getTo()).addMessage(message);
		if (currentUser == null) {
			message.status = EMMessage.Status.FAIL;
			if (callback != null) {
				callback.onError(ERROR_NOT_LOGGED_IN, "not logged in");
			}
			return;
		}
		if (message.getFrom() == null) {
			message.setFrom(currentUser);
		}
		message.status = EMMessage.Status.SUCCESS;
		if (callback != null) {
			callback.onSuccess();
		}
		raise(EMNotifierEvent.Event.EventDeliveryAck, message);
	}

	/**
	 * Stand-in entry for what the IM server pushes: stores the message in the sender's
	 * conversation as unread and gives it to the listeners registered for EventNewMessage.
	 */
	public void deliverIncoming(EMMessage message) {
		message.setToIfUnset(currentUser);
		getConversation(message.getFrom()).addUnread(message);
		raise(EMNotifierEvent.Event.EventNewMessage, message);
	}

	private void raise(EMNotifierEvent.Event event, EMMessage message) {
		for (Registration registration : eventListeners) {
			if (registration.filter.contains(event)) {
				registration.listener.onEvent(new EMNotifierEvent(event, message));
			}
		}
	}
}
