package cn.teltanex.chemist.me.activity;

import cn.teltanex.chemist.message.entity.FatherEntity;
import cn.teltanex.chemist.message.entity.YesterdayInvalidConsultEntity;

/**
 * Fills the list of yesterday's invalid consultations; both retries load it again.
 */
class YesterdayInvalidConsultCallback extends YesterdayListCallback<YesterdayInvalidConsultEntity> {
    YesterdayInvalidConsultCallback(YesterdayInvalidConsultActivity activity) {
        super(activity, activity.entities, activity.adapter, FatherEntity::getYesterdayInvalid, activity::loadComments);
    }
}
