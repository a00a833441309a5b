/*
 * Holds a list of YdComment entries in one public field.
 */
package cn.teltanex.chemist.message.entity;

import java.util.List;

public class CommentList {
	public List<YdComment> commentList;
}
