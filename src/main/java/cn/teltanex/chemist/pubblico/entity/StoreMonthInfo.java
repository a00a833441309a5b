/*
 * Same shape as MyMonthInfo: an id, text and a count, defaulting to empty strings.
 */
package cn.teltanex.chemist.pubblico.entity;

public class StoreMonthInfo {
	public String tId = "";
	public String text = "";
	public String num = "";
}
