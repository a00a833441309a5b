/*
 * A read-only record of nickname, date and reason Strings, with no setters.
 */
package cn.teltanex.chemist.message.entity;

public class YesterdayInvalidConsultEntity {
	private String nickname;
	private String date;
	private String reason;

	public String getNickname() {
		return nickname;
	}

	public String getDate() {
		return date;
	}

	public String getReason() {
		return reason;
	}
}
