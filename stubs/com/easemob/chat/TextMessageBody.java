// Stand-in for the IM SDK's (Easemob 2.x) TextMessageBody: a text message's content.
package com.easemob.chat;

public class TextMessageBody extends MessageBody {
	private final String message;

	public TextMessageBody(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return "txt:\"" + message + "\"";
	}
}
