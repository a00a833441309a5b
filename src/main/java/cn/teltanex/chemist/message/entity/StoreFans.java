/*
 * Read-only record of one store fan: ID, name, avatar, group and add time. Each is a string
 * exposed through a getter, and nothing in this class assigns them.
 */
package cn.teltanex.chemist.message.entity;

public class StoreFans {
	private String fansId;
	private String fansName;
	private String avatar;
	private String group;
	private String addTime;
	/** 粉丝ID*/
	public String getFansId() {
		return fansId;
	}
	/** 粉丝名称*/
	public String getFansName() {
		return fansName;
	}
	/** 粉丝头像*/
	public String getAvatar() {
		return avatar;
	}
	public String getGroup() {
		return group;
	}
	/** 添加时间*/
	public String getAddTime() {
		return addTime;
	}

}
