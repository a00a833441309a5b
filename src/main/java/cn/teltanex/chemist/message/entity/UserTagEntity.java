/*
 * A read-only tag title with its ctime string.
 */
package cn.teltanex.chemist.message.entity;

public class UserTagEntity {
	private String title;
	private String ctime;

	public String getTitle() {
		return title;
	}

	public String getCtime() {
		return ctime;
	}
}
