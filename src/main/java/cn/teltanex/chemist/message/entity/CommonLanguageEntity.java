/*
 * A saved phrase with an id (wid), a title and its words. The title and words can be edited, while
 * wid has no setter, and Serializable lets the whole object go into an Intent or Bundle.
 */
package cn.teltanex.chemist.message.entity;

import java.io.Serializable;

public class CommonLanguageEntity implements Serializable {
	private String wid;
	private String title;
	private String words;

	public String getWid() {
		return wid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getWords() {
		return words;
	}

	public void setWords(String words) {
		this.words = words;
	}
}
