/*
 * Read-only profile of a message user: avatar, name, gender, birthday, city and a list of
 * UserTagEntity tags. getTagList returns the stored list itself, which may be null.
 */
package cn.teltanex.chemist.message.entity;

import java.util.List;

public class MessageUserInfo {
	private String avatar;
	private String userName;
	private String gender;
	private String birthday;
	private String city;
	private List<UserTagEntity> tagList;

	public String getAvatar() {
		return avatar;
	}

	public String getUserName() {
		return userName;
	}

	public String getGender() {
		return gender;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getCity() {
		return city;
	}

	public List<UserTagEntity> getTagList() {
		return tagList;
	}
}
