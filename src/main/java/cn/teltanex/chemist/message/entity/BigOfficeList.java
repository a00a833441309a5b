/*
 * One top-level department name with its list of smaller offices.
 */
package cn.teltanex.chemist.message.entity;

import java.util.List;

public class BigOfficeList {
	public String bigOfficeName;
	public List<OfficeList> smallOfficeList;
}
