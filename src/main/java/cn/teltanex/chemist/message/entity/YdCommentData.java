/*
 * Wraps the list of YdComment entries, which can only be read through the getter.
 */
package cn.teltanex.chemist.message.entity;

import java.util.List;

public class YdCommentData {

	private List<YdComment> commentList;

	public List<YdComment> getCommentList() {
		return commentList;
	}
}
