/*
 * A tag with id, name and selection count, all Strings, with getters and setters; Serializable, so
 * it can go into an Intent or Bundle.
 */
package cn.teltanex.chemist.message.entity;

import java.io.Serializable;

public class EmployeeTag implements Serializable {
	private String tagId;
	private String tagName;
	private String select_count;

	public String getTagId() {
		return tagId;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public String getSelect_count() {
		return select_count;
	}

	public void setSelect_count(String select_count) {
		this.select_count = select_count;
	}
}
