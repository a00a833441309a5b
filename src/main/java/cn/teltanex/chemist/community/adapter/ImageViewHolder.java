/*
 * Holds the container, image and delete button of one image grid cell, so PostImageGridAdapter can
 * reuse the cell.
 */
package cn.teltanex.chemist.community.adapter;

import android.view.View;
import android.widget.ImageView;

class ImageViewHolder {

	final PostImageGridAdapter adapter;

	View container;

	ImageView image;
	
	ImageView deleteButton;

	ImageViewHolder(PostImageGridAdapter adapter) {
		this.adapter = adapter;
	}
}
