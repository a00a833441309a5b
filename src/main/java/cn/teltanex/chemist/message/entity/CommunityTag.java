/*
 * Serializable holder of a tag list, read through its getter and null until filled.
 */
package cn.teltanex.chemist.message.entity;

import java.io.Serializable;
import java.util.List;

public class CommunityTag implements Serializable {
	private List<Tag> tagList;

	public List<Tag> getTagList() {
		return tagList;
	}
}
