package cn.teltanex.chemist.community.activity;

import cn.teltanex.chemist.message.entity.PostWithCommentListEntity;

/**
 * New replies on my posts: the rows of WithCommentActivity in "post" mode.
 */
class WithCommentLoadCallback extends ReplyListLoadCallback<PostWithCommentListEntity, PostWithCommentListEntity.PostWithComment> {
	WithCommentLoadCallback(WithCommentActivity activity) {
		super(activity, PostWithCommentListEntity.class, PostWithCommentListEntity::getFeedList, activity.postList);
	}
}
