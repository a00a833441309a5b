/*
 * On a tap on a comment's reply avatar area, posts a ReplyCommentEvent with the commenter's app
 * uid, nickname and comment id on the default EventBus.
 */
package cn.teltanex.chemist.community.adapter;

import android.view.View;

import cn.teltanex.chemist.message.entity.PostComment;
import cn.teltanex.chemist.message.entity.ReplyCommentEvent;

import de.greenrobot.event.EventBus;

class ReplyAvatarClickListener implements View.OnClickListener {
	
	final PostDetailCommentAdapter adapter;
	
	/**
	 * Captured at bind time. PostDetailCommentAdapter makes a new listener on every bind, so a
	 * recycled row replies to its current comment.
	 */
	final PostComment comment;
	
	ReplyAvatarClickListener(PostDetailCommentAdapter adapter, PostComment comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		//发送ReplyCommentEvent事件
		EventBus.getDefault().post(new ReplyCommentEvent(
				comment.getAppUid(), comment.getNickname(), comment.getCommentId()));
	}
}
