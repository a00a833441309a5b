/*
 * Handles a tap on the consult control. It records a tracking event tagged with the chat id, using
 * one label when the activity has a non-empty store name and another when it does not. In both
 * cases it then dials the other user's phone.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Context;
import android.view.View;

import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.PhoneUtils;

class ConsultClickListener implements View.OnClickListener {
	private final ChatActivityCommon activity;

	ConsultClickListener(ChatActivityCommon activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if ((this.activity.storeName != null) && (!"".equals(this.activity.storeName))) {
			PageTracker.trackEvent(this.activity.context, "掌药药师咨询点击量", this.activity.chatId);
		} else {
			PageTracker.trackEvent(this.activity.context, "咨询电话点击量", this.activity.chatId);
		}
		PhoneUtils.dial(this.activity.context, this.activity.otherUser.getPhone());
	}
}
