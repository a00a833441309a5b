package cn.teltanex.chemist.me.activity;

import cn.teltanex.chemist.message.entity.FatherEntity;
import cn.teltanex.chemist.message.entity.YesterdayCommentEntity;

/**
 * Fills the list of yesterday's comments; both retries load it again.
 */
class YesterdayCommentCallback extends YesterdayListCallback<YesterdayCommentEntity> {
    YesterdayCommentCallback(YesterdayCommentActivity activity) {
        super(activity, activity.comments, activity.adapter, FatherEntity::getYesterdayAvgRank, activity::loadComments);
    }
}
