/*
 * Pair of large and small image URLs, both null by default.
 */
package cn.teltanex.chemist.pubblico.entity;

public class ImageUrl {
	public String bigUrl;
	public String smallUrl;
}
