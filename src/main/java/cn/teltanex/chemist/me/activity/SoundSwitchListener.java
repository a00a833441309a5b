/*
 * Reacts to the sound checkbox on the reminder settings screen: it stores "1" or "0" under
 * message_sound and keeps the master message switch on while either sound or vibrate is checked.
 * Checking sound also creates the ringtone player, and any exception from that is caught and
 * printed.
 */
package cn.teltanex.chemist.me.activity;

import android.widget.CompoundButton;

import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

class SoundSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MessageReminderSettingActivity owner;


    SoundSwitchListener(MessageReminderSettingActivity messageReminderSettingActivity) {
        owner = messageReminderSettingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            try {
                owner.createRingtonePlayer();
            } catch (Exception e) {
                e.printStackTrace();
            }
            owner.messageSwitch.setChecked(true);
            PreferenceUtil.putString("message_sound", "1");
            if (owner.vibrateCheckBox.isChecked()) {
                owner.messageSwitch.setChecked(true);
            }
        } else {
            PreferenceUtil.putString("message_sound", "0");
            // Unchecking turns the master switch off only when vibrate is also unchecked.
            if (!owner.vibrateCheckBox.isChecked()) {
                owner.messageSwitch.setChecked(false);
            }
        }
    }

}
