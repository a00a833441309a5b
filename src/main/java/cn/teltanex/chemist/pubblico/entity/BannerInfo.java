/*
 * Banner record whose fields default to empty strings rather than null.
 */
package cn.teltanex.chemist.pubblico.entity;

public class BannerInfo {
	public String bannerId = "";
	public String imageUrl = "";
	public String linkUrl = "";
}
