/*
 * Makes the master checkbox on the message reminder settings screen drive the sound and vibrate
 * boxes, setting both to its own new checked state.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;
import android.widget.CheckBox;

/**
 * 通知设置选择监听
 */
class ReminderAllCheckListener implements View.OnClickListener {
    final MessageReminderSettingActivity owner;

    ReminderAllCheckListener(MessageReminderSettingActivity messageReminderSettingActivity) {
        owner = messageReminderSettingActivity;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the clicked view to be a CheckBox; by the time of the click callback,
        // isChecked already reflects the toggled state.
        CheckBox box = (CheckBox) v;
        boolean isChecked = box.isChecked();

        if (isChecked) {
            owner.soundCheckBox.setChecked(true);
            owner.vibrateCheckBox.setChecked(true);
        } else {
            owner.soundCheckBox.setChecked(false);
            owner.vibrateCheckBox.setChecked(false);
        }
    }

}
