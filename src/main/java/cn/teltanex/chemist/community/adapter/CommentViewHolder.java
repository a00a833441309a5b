/*
 * Holds the avatar, nickname, time, content and reply views of one normal comment row, so
 * PostDetailCommentAdapter can rebind a recycled row without looking the views up again.
 */
package cn.teltanex.chemist.community.adapter;

import android.view.View;
import android.widget.TextView;

import cn.teltanex.chemist.pubblico.view.CircleImageView;

class CommentViewHolder {

	final PostDetailCommentAdapter adapter;

	CircleImageView avatar;

	TextView nickname;

	TextView time;

	TextView content;

	View replyView;

	CommentViewHolder(PostDetailCommentAdapter adapter) {
		this.adapter = adapter;
	}
}
