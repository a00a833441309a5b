/*
 * On a tap on an image's delete button, posts a PostDeleteImage event with that cell's grid
 * position on the default EventBus.
 */
package cn.teltanex.chemist.community.adapter;

import android.view.View;

import cn.teltanex.chemist.message.entity.PostDeleteImage;

import de.greenrobot.event.EventBus;

class DeleteImageClickListener implements View.OnClickListener {

	final PostImageGridAdapter adapter;

	/**
	 * PostImageGridAdapter builds a new listener on every bind, so a recycled cell always reports
	 * its current position.
	 */
	final int position;

	DeleteImageClickListener(PostImageGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		EventBus.getDefault().post(new PostDeleteImage(position));
	}
}
