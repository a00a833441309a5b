/*
 * Holds a single image URL string, null until assigned.
 */
package cn.teltanex.chemist.me.entity;

public class ImageData {
	public String imgUrl;
}
