/*
 * One section entry, given by its ID and name.
 */
package cn.teltanex.chemist.message.entity;

public class SectionsListEntity{
	
	public String sectionsId;//科室ID
	public String sectionsName;//科室名称
	
}
