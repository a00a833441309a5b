/*
 * One comment record with rank, content, add time, user name and avatar, all strings read through
 * getters only.
 */
package cn.teltanex.chemist.message.entity;

public class YdComment {

	private String rank;
	private String content;
	private String addTime;
	private String userName;
	private String avatar;
	public String getRank() {
		return rank;
	}
	/** 评论内容*/
	public String getContent() {
		return content;
	}
	/** 添加时间*/
	public String getAddTime() {
		return addTime;
	}
	public String getUserName() {
		return userName;
	}
	public String getAvatar() {
		return avatar;
	}
	
}
