/*
 * Holds the list of categories, each a ClassifyList, in one public field.
 */
package cn.teltanex.chemist.message.entity;

import java.util.List;

public class ClassifyListData {
	public List<ClassifyList> classifyList;
}
