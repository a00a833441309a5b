/*
 * One advertisement entry: picture, link target and display name, all strings.
 */
package cn.teltanex.chemist.message.entity;

public class RelationAd {
	public String adPic;
	public String adUrl;
	public String adName;
}
