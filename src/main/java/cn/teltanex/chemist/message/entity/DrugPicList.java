/*
 * Carries one image URL in a public field and nothing else.
 */
package cn.teltanex.chemist.message.entity;

public class DrugPicList {
	public String imgUrl;
}
