/*
 * Record of an id, a label and a count, all defaulting to empty strings.
 */
package cn.teltanex.chemist.pubblico.entity;

public class MyMonthInfo {
	public String tId = "";
	public String text = "";
	public String num = "";
}
