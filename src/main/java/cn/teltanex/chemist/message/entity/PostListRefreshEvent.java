/*
 * Immutable MyEvent pairing a list position with a tagId string; both are final and set only by
 * the constructor.
 */
package cn.teltanex.chemist.message.entity;

public class PostListRefreshEvent implements MyEvent {
	private final int position;
	private final String tagId;

	public PostListRefreshEvent(int position, String tagId) {
		this.position = position;
		this.tagId = tagId;
	}

	public int getPosition() {
		return position;
	}

	public String getTagId() {
		return tagId;
	}
}
