package cn.teltanex.chemist.message.entity;

/**
 * Posted when a comment's avatar or text is tapped: the comment to answer and its author.
 */
public class ReplyCommentEvent {
	private final String beRepliedUid;
	private final String beRepliedUserName;
	private final String commentId;

	public ReplyCommentEvent(String beRepliedUid, String beRepliedUserName, String commentId) {
		this.beRepliedUid = beRepliedUid;
		this.beRepliedUserName = beRepliedUserName;
		this.commentId = commentId;
	}

	public String getBeRepliedUid() {
		return beRepliedUid;
	}

	public String getBeRepliedUserName() {
		return beRepliedUserName;
	}

	public String getCommentId() {
		return commentId;
	}
}
