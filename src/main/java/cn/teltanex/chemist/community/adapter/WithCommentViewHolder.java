/*
 * Holds the views of one my-comments row, so WithCommentAdapter can rebind a recycled row in
 * either mode.
 */
package cn.teltanex.chemist.community.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltanex.chemist.pubblico.view.CircleImageView;

class WithCommentViewHolder {
	
	final WithCommentAdapter adapter;

	TextView nickname;

	TextView feedContent;

	TextView time;

	TextView content;

	CircleImageView avatar;

	ImageView feedImage;
	
	/**
	 * The area whose taps open the feed detail. It is rebound on every getView.
	 */
	View clickArea;

	WithCommentViewHolder(WithCommentAdapter adapter) {
		this.adapter = adapter;
	}
}
