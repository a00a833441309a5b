/*
 * Opens MessageReminderSettingActivity when the settings item is clicked. An explicit intent is
 * built on the settings activity's context and started from that activity.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Intent;
import android.view.View;

class SettingMessageReminderClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingMessageReminderClickListener(final SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.context, MessageReminderSettingActivity.class);
        this.activity.startActivity(intent);
    }
}
