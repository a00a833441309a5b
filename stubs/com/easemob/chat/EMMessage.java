// Stand-in for the IM SDK's (Easemob 2.x) EMMessage: one chat message with its sender, receiver, time, type and body.
package com.easemob.chat;

import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {
	public enum Type {
		TXT, IMAGE
	}

	public enum ChatType {
		Chat
	}

	public enum Status {
		CREATE, SUCCESS, FAIL
	}

	private static final AtomicLong LAST_ID = new AtomicLong(System.currentTimeMillis());

	private final Type type;
	private final String msgId = String.valueOf(LAST_ID.incrementAndGet());
	private long msgTime = System.currentTimeMillis();
	private ChatType chatType = ChatType.Chat;
	private MessageBody body;
	private String from;
	private String to;
	/** Send state: CREATE until sendMessage answers, then SUCCESS or FAIL. */
	public Status status = Status.CREATE;

	private EMMessage(Type type) {
		this.type = type;
	}

	/** A message to send, from the logged-in user. */
	public static EMMessage createSendMessage(Type type) {
		EMMessage message = new EMMessage(type);
		message.from = EMChatManager.getInstance().currentUser;
		return message;
	}

	/** Stand-in entry: a message as the IM server would push it; set its sender and body, then hand it to EMChatManager.deliverIncoming. */
	public static EMMessage createReceiveMessage(Type type) {
		return new EMMessage(type);
	}

	/** Stand-in entry: the sender of a message built with createReceiveMessage. */
	public void setFrom(String from) {
		this.from = from;
	}

	public void setChatType(ChatType chatType) {
		this.chatType = chatType;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	public void setReceipt(String to) {
		this.to = to;
	}

	public Type getType() {
		return type;
	}

	public ChatType getChatType() {
		return chatType;
	}

	public MessageBody getBody() {
		return body;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public String getMsgId() {
		return msgId;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public void setMsgTime(long msgTime) {
		this.msgTime = msgTime;
	}

	/** Sets the receiver when the server push left it unset. */
	void setToIfUnset(String to) {
		if (this.to == null) {
			this.to = to;
		}
	}

	@Override
	public String toString() {
		return "msg{from:" + from + ", to:" + to + ", id:" + msgId + ", time:" + msgTime + ", body:" + body + "}";
	}
}
