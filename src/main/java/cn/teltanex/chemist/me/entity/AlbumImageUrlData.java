/*
 * Carries one ImageUrl in imgUrl, null until something assigns it.
 */
package cn.teltanex.chemist.me.entity;

import cn.teltanex.chemist.pubblico.entity.ImageUrl;

public class AlbumImageUrlData {

	public ImageUrl imgUrl;
}
