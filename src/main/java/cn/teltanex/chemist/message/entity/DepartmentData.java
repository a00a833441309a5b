/*
 * Holds the top-level department list, each entry with its smaller offices.
 */
package cn.teltanex.chemist.message.entity;

import java.util.List;

public class DepartmentData {
	public List<BigOfficeList> bigOfficeList;
}
