/*
 * Wrapper holding a list of TagList entries.
 */
package cn.teltanex.chemist.message.entity;

import java.util.List;

public class TagListData {
	public List<TagList> tagList;
}
