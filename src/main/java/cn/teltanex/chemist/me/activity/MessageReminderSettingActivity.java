/*
 * Lets the user turn message sound and vibration alerts on or off, saving each choice as "1" or
 * "0" under message_sound and message_vibrate. A master switch sets both boxes together. The
 * boxes' own listeners do the saving and give a preview: one notification tone or a short
 * vibration pattern. createRingtonePlayer plays the default notification sound once, and only when
 * the notification stream volume is above zero.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

import com.lidroid.xutils.util.LogUtils;

import java.io.IOException;

public class MessageReminderSettingActivity extends BaseActivity {
	CheckBox messageSwitch;
	CheckBox soundCheckBox;
	CheckBox vibrateCheckBox;
	Vibrator vibrator;
	/**
	 * Android reads this as off and on times in milliseconds: wait 100, vibrate 200, pause 100,
	 * vibrate 200. The -1 at the call site plays it once without repeating.
	 */
	long[] vibratePattern = { 100, 200, 100, 200 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_reminder_setting);
		setHeaderTitle("消息提醒");
		showBackButton();
		LogUtils.w("sound" + PreferenceUtil.get("message_sound"));
		LogUtils.w("sound" + PreferenceUtil.get("message_vibrate"));
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		initViews();
	}

	private void initViews() {
		messageSwitch = (CheckBox) findViewById(R.id.switch_message);
		soundCheckBox = (CheckBox) findViewById(R.id.switch_sound);
		vibrateCheckBox = (CheckBox) findViewById(R.id.switch_vibrate);
		// Only an explicit "0" unchecks a box. A missing preference keeps whatever state the
		// layout gives it.
		if ("0".equals(PreferenceUtil.get("message_sound"))) {
			soundCheckBox.setChecked(false);
		}
		if ("0".equals(PreferenceUtil.get("message_vibrate"))) {
			vibrateCheckBox.setChecked(false);
		}
		// The master switch is unchecked only when both are off. With one off and one on, it stays
		// checked.
		if ("0".equals(PreferenceUtil.get("message_sound"))
				&& "0".equals(PreferenceUtil.get("message_vibrate"))) {
			messageSwitch.setChecked(false);
		}
		messageSwitch.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
			}
		});
		// Listeners are attached after the initial setChecked calls, so loading saved state
		// neither rewrites preferences nor plays a preview.
		messageSwitch
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {// 全开启
							// Changing the children fires their listeners, which save the
							// preference and, when turning on, play the tone and vibrate.
							// setChecked notifies only when the state actually changes.
							soundCheckBox.setChecked(true);
							vibrateCheckBox.setChecked(true);
						} else {// 全关闭
							soundCheckBox.setChecked(false);
							vibrateCheckBox.setChecked(false);
						}
					}
				});
		soundCheckBox
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// The choice is saved before the preview, so it persists even if the
						// player throws IOException, which is only printed.
						PreferenceUtil.put("message_sound", isChecked?"1":"0");
						if (soundCheckBox.isChecked()) {
							try {
								createRingtonePlayer();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				});
		vibrateCheckBox
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						PreferenceUtil.put("message_vibrate", isChecked?"1":"0");
						if (vibrateCheckBox.isChecked()) {
							vibrator.vibrate(vibratePattern, -1);
						}
					}
				});

	}

	/**
	 * Returns the player even on the silent path, where it has already been released. The caller
	 * in this class ignores the return value.
	 */
	final MediaPlayer createRingtonePlayer() throws IOException {
		Uri rintoneUri = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		MediaPlayer player = new MediaPlayer();
		player.setDataSource(this, rintoneUri);
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// At zero notification volume nothing is prepared or played, and the player is released at
		// once.
		boolean canRing = audioManager
				.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0;
		if (canRing) {
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// Frees the player after its single play, since no reference is kept for a
					// later release.
					mp.release();
				}
			});
			player.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
			player.setLooping(false);
			player.prepare();
			player.start();
		} else {
			player.release();
		}

		return player;
	}

	@Override
	protected void onResume() {
		super.onResume();
		PageTracker.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		PageTracker.onPause(this);
	}
}
