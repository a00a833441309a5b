/*
 * Menu entry record with id, image, text and count, all defaulting to empty strings.
 */
package cn.teltanex.chemist.pubblico.entity;

public class MenuList {
	public String mId = "";
	public String image = "";
	public String text = "";
	public String num = "";
}
