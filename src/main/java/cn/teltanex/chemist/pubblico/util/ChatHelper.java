package cn.teltanex.chemist.pubblico.util;

import android.app.ActivityManager;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;
import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's side of the IM SDK: which chat screens are in view (they add themselves on resume and
 * remove themselves on stop), the new-message alert, and logging in again.
 */
public class ChatHelper implements EMEventListener {

	private static final ChatHelper INSTANCE = new ChatHelper();

	private final List<EMEventListener> listeners = new CopyOnWriteArrayList<EMEventListener>();
	private Context context;

	public static ChatHelper getInstance() {
		return INSTANCE;
	}

	/** Listens for new messages, to alert the user when no chat screen is in view (none is at start). */
	public void init(Context context) {
		this.context = context.getApplicationContext();
		listeners.clear();
		EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage });
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		if (listeners.isEmpty()) {
			markRead(context);
		}
	}

	public void addListener(EMEventListener listener) {
		listeners.add(listener);
	}

	public void removeListener(EMEventListener listener) {
		listeners.remove(listener);
	}

	/** The chat login succeeded: the app is ready for the SDK's events. */
	public void onChatLoggedIn() {
		EMChat.getInstance().setAppInited();
	}

	/**
	 * Alerts the user to a new message: the notification sound and a vibration, as the message
	 * reminder settings say ("message_sound", "message_vibrate"; "0" = off, unset = on).
	 */
	public static void markRead(Context context) {
		if (!"0".equals(PreferenceUtil.getString("message_sound"))) {
			Ringtone tone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
			if (tone != null) {
				tone.play();
			}
		}
		if (!"0".equals(PreferenceUtil.getString("message_vibrate"))) {
			((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(new long[] { 100, 200, 100, 200 }, -1);
		}
	}

	/** Alerts the user to this new message (an SMessage), as markRead does. */
	public static void saveMessage(Context context, Object message) {
		markRead(context);
	}

	/** Logs in to the chat server again as the signed-in user. */
	public static void reconnect(Context context) {
		String uid = PreferenceUtil.getString("pref_user_uid");
		if (uid.length() == 0) {
			return;
		}
		EMChatManager.getInstance().login(uid, StringUtils.md5Hex(uid + StringUtils.md5Hex("EASEMOB_SALT_PLACEHOLDER")), new EMCallBack() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onError(int code, String message) {
				Log.w("ChatHelper", "reconnect failed: " + code + " " + message);
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}

	/** Whether a screen of this class is in view (it has added itself). */
	public static boolean isActivityRunning(Context context, Class<?> activityClass) {
		for (EMEventListener listener : INSTANCE.listeners) {
			if (activityClass.isInstance(listener)) {
				return true;
			}
		}
		return false;
	}

	/** Whether the app's process runs in the foreground. */
	public static boolean isAppRunning(Context context, String packageName) {
		List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				if (process.processName.equals(packageName) && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					return true;
				}
			}
		}
		return false;
	}
}
