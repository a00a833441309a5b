/*
 * View holder for one image cell of the post detail grid, caching the cell's ImageView for reuse.
 */
package cn.teltanex.chemist.community.activity;

import android.widget.ImageView;

import cn.teltanex.chemist.community.activity.PostDetailActivity.ImageGridAdapter;

class ImageViewHolder {
	final ImageGridAdapter adapter;
	ImageViewHolder(ImageGridAdapter imageGridAdapter) {
		this.adapter = imageGridAdapter;
	}

	ImageView imageView;
}
