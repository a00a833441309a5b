/*
 * Mirror of the sound listener for vibration: it stores "1" or "0" under message_vibrate and keeps
 * the master message switch on while vibrate or sound is checked.
 */
package cn.teltanex.chemist.me.activity;

import android.widget.CompoundButton;

import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

class VibrateSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MessageReminderSettingActivity owner;

    VibrateSwitchListener(MessageReminderSettingActivity messageReminderSettingActivity) {
        owner = messageReminderSettingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Plays the activity's vibrate pattern once; a repeat index of -1 means the pattern
            // does not loop.
            owner.vibrator.vibrate(owner.vibratePattern, -1);
            owner.messageSwitch.setChecked(true);
            PreferenceUtil.putString("message_vibrate", "1");
            if (owner.soundCheckBox.isChecked()) {
                owner.messageSwitch.setChecked(true);
            }
        } else {
            PreferenceUtil.putString("message_vibrate", "0");
            // The master switch goes off only if sound is unchecked too.
            if (!owner.soundCheckBox.isChecked()) {
                owner.messageSwitch.setChecked(false);
            }
        }
    }

}
