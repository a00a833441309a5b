package cn.teltanex.chemist.community.activity;

import cn.teltanex.chemist.message.entity.CommentWithCommentListEntity;

/**
 * New replies on my comments: the rows of WithCommentActivity in "comment" mode.
 */
class CommentWithCommentLoadCallback
		extends ReplyListLoadCallback<CommentWithCommentListEntity, CommentWithCommentListEntity.CommentWithComment> {
	CommentWithCommentLoadCallback(WithCommentActivity activity) {
		super(activity, CommentWithCommentListEntity.class, CommentWithCommentListEntity::getFeedList, activity.commentList);
	}
}
