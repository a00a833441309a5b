/*
 * Records an analytics event through PageTracker whenever the new-message notification switch
 * changes, with a different event name for on and for off.
 */
package cn.teltanex.chemist.me.activity;

import android.widget.CompoundButton;

import cn.teltanex.chemist.pubblico.util.PageTracker;

class ReminderSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MessageReminderSettingActivity owner;

    ReminderSwitchListener(MessageReminderSettingActivity messageReminderSettingActivity) {
        owner = messageReminderSettingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only tracks the change; it writes no preference and changes no other control.
        if (isChecked) {
            PageTracker.trackEvent(owner.activity, "打开新消息通知点击量", "");
        } else {
            PageTracker.trackEvent(owner.activity, "关闭新消息通知点击量", "");
        }
    }

}
