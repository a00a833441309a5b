/*
 * A read-only comment record with user name, rank, text and add time, all as Strings.
 */
package cn.teltanex.chemist.message.entity;

public class YesterdayCommentEntity {
	private String userName;
	private String rank;
	private String content;
	private String addTime;

	public String getUserName() {
		return userName;
	}

	public String getRank() {
		return rank;
	}

	public String getContent() {
		return content;
	}

	public String getAddTime() {
		return addTime;
	}
}
