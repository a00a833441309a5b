/*
 * Records a fan-group click event for the current userId with PageTracker, then opens
 * SalesClerkFansGroupActivity without extras.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Intent;
import android.view.View;

import cn.teltanex.chemist.pubblico.util.PageTracker;

class SalesClerkFansGroupClickListener implements View.OnClickListener {
	final SalseClerkFansActivity activity;

	SalesClerkFansGroupClickListener(SalseClerkFansActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 统计粉丝分组点击量
		PageTracker.trackEvent(activity.context, "\u7c89\u4e1d\u5206\u7ec4\u70b9\u51fb\u91cf", activity.userId);
		Intent intent = new Intent(activity.context, SalesClerkFansGroupActivity.class);
		activity.startActivity(intent);
	}
}
