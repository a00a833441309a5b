/*
 * On a tap on a comment's text, posts the same ReplyCommentEvent as the avatar listener: the
 * commenter's app uid, nickname and comment id.
 */
package cn.teltanex.chemist.community.adapter;

import android.view.View;

import cn.teltanex.chemist.message.entity.PostComment;
import cn.teltanex.chemist.message.entity.ReplyCommentEvent;

import de.greenrobot.event.EventBus;

class ReplyTextClickListener implements View.OnClickListener {
	
	final PostDetailCommentAdapter adapter;
	
	/**
	 * Captured at bind time and replaced on every bind, so the event always names the comment the
	 * row shows.
	 */
	final PostComment comment;
	
	ReplyTextClickListener(PostDetailCommentAdapter adapter, PostComment comment) {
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
