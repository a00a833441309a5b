// Stand-in for the IM SDK's (Easemob 2.x) ImageMessageBody: an image message's remote address.
package com.easemob.chat;

public class ImageMessageBody extends MessageBody {
	private final String remoteUrl;

	/** Stand-in entry: an image body as the IM server would push it, with its remote address. */
	public ImageMessageBody(String remoteUrl) {
		this.remoteUrl = remoteUrl;
	}

	public String getRemoteUrl() {
		return remoteUrl;
	}

	@Override
	public String toString() {
		return "image:" + remoteUrl;
	}
}
