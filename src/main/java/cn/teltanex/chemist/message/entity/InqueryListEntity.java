/*
 * A read-only record of one inquiry with title, answer, chemist name, time, rank and url. It has
 * getters only, so its fields stay null unless filled by reflection.
 */
package cn.teltanex.chemist.message.entity;

public class InqueryListEntity {
	private String title;
	private String answer;
	private String chemist_name;
	private String addTime;
	private String rank;
	private String url;

	public String getTitle() {
		return title;
	}

	public String getAnswer() {
		return answer;
	}

	public String getChemist_name() {
		return chemist_name;
	}

	public String getAddTime() {
		return addTime;
	}

	public String getRank() {
		return rank;
	}

	public String getUrl() {
		return url;
	}
}
