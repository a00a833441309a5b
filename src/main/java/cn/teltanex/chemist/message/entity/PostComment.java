/*
 * One comment on a post: the ids of the comment, its writer and the user it answers, plus names,
 * avatar, time, date and text. uid and appUid are separate ids, and nothing here links them.
 * viewType alone has a setter, so it is the only value code can change after the comment is read.
 */
package cn.teltanex.chemist.message.entity;

public class PostComment {
	private String commentId;
	private String appUid;
	private String uid;
	private String avatar;
	private String nickname;
	private String time;
	private String date;
	private String toUid;
	private String userName;
	private String content;
	private String viewType;

	public String getCommentId() {
		return commentId;
	}

	public String getAppUid() {
		return appUid;
	}

	public String getUid() {
		return uid;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getNickname() {
		return nickname;
	}

	public String getTime() {
		return time;
	}

	public String getDate() {
		return date;
	}

	public String getToUid() {
		return toUid;
	}

	public String getUserName() {
		return userName;
	}

	public String getContent() {
		return content;
	}

	public String getViewType() {
		return viewType;
	}

	public void setViewType(String viewType) {
		this.viewType = viewType;
	}
}
