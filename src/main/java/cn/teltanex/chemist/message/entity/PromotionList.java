/*
 * Flat record of one promotion; every field starts as an empty string rather than null.
 */
package cn.teltanex.chemist.message.entity;

public class PromotionList {
	public String promotionId = "";//活动ID
	public String pic = "";//品牌图片
	public String directoryUrl = "";
	public String title = "";//品牌名称
	public String introduce = "";//品牌简介
}
