/*
 * Immutable MyEvent carrying a post's feedId and a type string, both fixed at construction and
 * only readable afterwards.
 */
package cn.teltanex.chemist.message.entity;

public class PostFrementRefreshDigEvent implements MyEvent {
	private final String feedId;
	private final String type;

	public PostFrementRefreshDigEvent(String feedId, String type) {
		this.feedId = feedId;
		this.type = type;
	}

	public String getFeedId() {
		return feedId;
	}

	public String getType() {
		return type;
	}
}
