/*
 * Hosts the three main tabs (messages, community, me) as fragments in one frame, and switches
 * between them by hiding and showing so each keeps its views. While resumed, it also listens to
 * the Easemob chat SDK for new messages, offline messages and delivery acks. Incoming messages
 * first pass the dispatch check, are then stored through MessageStore and ChatHelper and forwarded
 * with shareContent. UI updates go back through small Runnable classes that receive this activity.
 * onResume registers the listeners, refreshes the red dots and may start a heartbeat thread.
 * onStop unregisters the listeners, and onDestroy removes the broadcast receiver registered in
 * onCreate.
 */
package cn.teltanex.chemist.pubblico.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.community.fragment.CommunityFragment;
import cn.teltanex.chemist.me.activity.LoginActivity;
import cn.teltanex.chemist.me.fragment.MeFragment;
import cn.teltanex.chemist.message.chat.MessageStore;
import cn.teltanex.chemist.message.entity.IMessage;
import cn.teltanex.chemist.message.entity.SMessage;
import cn.teltanex.chemist.message.fragment.MessageFragment;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.common.RedPointManager;
import cn.teltanex.chemist.pubblico.common.TabStyles;
import cn.teltanex.chemist.pubblico.common.UpdateManager;
import cn.teltanex.chemist.pubblico.common.YDApplication;
import cn.teltanex.chemist.pubblico.util.ChatHelper;
import cn.teltanex.chemist.pubblico.util.DensityUtil;
import cn.teltanex.chemist.pubblico.util.NetworkUtils;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.google.gson.Gson;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;
import java.util.Timer;

/**
 * 主页面，Tab总切换页面
 */
public class MainActivity extends BaseFragmentActivity implements EMEventListener {
	/**
	 * Holds this activity, set in onCreate and used wherever a Context is passed.
	 */
	Context context44;

	private FrameLayout contentFrame;
	public RadioButton messageRadio;
	public RadioButton communityRadio;
	public RadioButton meRadio;

	private MainActivityReceiver updateReceiver;

	/**
	 * Indexed by tab position 0 to 2; slots are filled lazily, by initViews for 0 and by
	 * showFragment otherwise, and then reused.
	 */
	Fragment[] fragments = new Fragment[3];
	TextView messageDot;
	private RadioGroup tabGroup;
	/**
	 * Must be non-null before showFragment runs, because that method hides it and reads its class
	 * name; initViews sets it to the message fragment.
	 */
	public Fragment currentFragment = null;
	/**
	 * Set by the first back press; while it is true, the next back press finishes the activity.
	 */
	boolean exitPending = false;
	private TextView tipOne;
	private TextView tipTwo;

	/**
	 * Created at most once per activity instance in onResume, and then kept for later resumes.
	 */
	private HeartBeatThread heartBeatThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		context44 = this;
		// 初始化视图
		initViews();
		initListeners();
		// Registered for the whole lifetime of the activity rather than only while resumed, and
		// unregistered in onDestroy.
		registerUpdateReceiver();
		UpdateManager.getInstance(this, true).checkUpdate();

	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		String login = intent.getStringExtra("login");
		// Only the string "1" leads to the login screen; a missing extra gives null, which the
		// literal-first equals call treats as no match.
		if ("1".equals(login)) {
			//重新登录
			startActivity(new Intent(context, LoginActivity.class));
			finish();
		}
	}

	private void registerUpdateReceiver() {
		updateReceiver = new MainActivityReceiver(this);
		// One receiver instance handles both the tip broadcast and the update broadcast.
		IntentFilter intentFilter = new IntentFilter(
				"cn.teltanex.chemist.UPDATE_TIP_BROADCAST");
		intentFilter.addAction("cn.teltanex.chemist.UPDATE_BROADCAST");
		this.registerReceiver(updateReceiver, intentFilter);

	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		messageDot = (TextView) findViewById(R.id.message_dot);

		tipOne = (TextView) findViewById(R.id.msg_tip_one);
		tipTwo = (TextView) findViewById(R.id.msg_tip_two);
		messageRadio = (RadioButton) findViewById(R.id.tab_rb_message);
		communityRadio = (RadioButton) findViewById(R.id.tab_rb_community);
		meRadio = (RadioButton) findViewById(R.id.tab_rb_me);
		// Tab 0 gets the focused style because the message fragment is shown first; the other two
		// get the normal style.
		setTabStyle(messageRadio, 0);
		setTabStyleFinal(communityRadio, 1);
		setTabStyleFinal(meRadio, 2);
		tabGroup = (RadioGroup) findViewById(R.id.main_tab_group);

		contentFrame = (FrameLayout) findViewById(R.id.main_content_frame);
		// On a fresh instance currentFragment is still null, so the message fragment is added
		// under tag "0". This matches the String.valueOf(index) tags that showFragment uses.
		if (currentFragment == null) {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager()
					.beginTransaction();
			if (fragments[0] == null || !fragments[0].isAdded()) {
				if (fragments[0] == null) {
					fragments[0] = new MessageFragment();
				}
				currentFragment = fragments[0];
				String tag = "0";
				fragmentTransaction.add(R.id.main_content_frame, fragments[0],
						tag).commit();
			}
		}
	}

	// 给RadioButton设置图片和字体颜色,获取焦点
	void setTabStyle(RadioButton radioButton, int position) {
		LogUtils.w("=============trueOrFalse"
				+ TabStyles.hasTabIcons(position));
		// When TabStyles has no icons for the position, the button keeps the look defined in the
		// layout.
		if (TabStyles.hasTabIcons(position)) {
			Drawable drawable = TabStyles.getFocusTabIcon(position);
			// Bounds must be set because setCompoundDrawables draws with the drawable's current
			// bounds, unlike the WithIntrinsicBounds variant. For example, 20 dp becomes 40 px at
			// density 2.
			drawable.setBounds(0, 0, DensityUtil.dpToPx(this, 20),
					DensityUtil.dpToPx(this, 20));
			// 设置图片在上方
			radioButton.setCompoundDrawables(null, drawable, null, null);
			// 设置字体颜色
			try {
				// A failure reading the colour is printed and does not undo the icon already set.
				radioButton.setTextColor(TabStyles.getFocusTabColor(position));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// 给RadioButton设置图片和字体颜色,不获取焦点
	final void setTabStyleFinal(RadioButton view, int position) {
		LogUtils.w("=============trueOrFalse"
				+ TabStyles.hasTabIcons(position));
		if (TabStyles.hasTabIcons(position)) {
			Drawable drawable = TabStyles.getNormalTabIcon(position);
			drawable.setBounds(0, 0, DensityUtil.dpToPx(this, 20),
					DensityUtil.dpToPx(this, 20));
			// 设置图片在上方
			view.setCompoundDrawables(null, drawable, null, null);
			// 设置字体颜色
			view.setTextColor(TabStyles.getFocusTabColor(position));
			// 设置图片在上方
			view.setCompoundDrawables(null, drawable, null, null);
			try {
				view.setTextColor(TabStyles.getNormalTabColor(position));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 初始化监听
	 */
	private void initListeners() {
		// 页面改变时,设置相应按钮的颜色
		tabGroup.setOnCheckedChangeListener(new MainTabChangeListener(this));
	}

	public void showFragment(int index) {
		// Only warns the user; the tab switch still goes ahead without a network.
		if (!NetworkUtils.isNetworkAvailable(context44)) {
			ToastUtils.show("额~您的网络连接似乎有问题，请检查您的网络设置！");
		}
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		// index must be 0, 1 or 2; each fragment is created only the first time its tab is chosen.
		if (fragments[index] == null) {
			Fragment fragment = null;
			switch (index) {
			case 0:
				fragment = new MessageFragment();
				fragments[0] = fragment;
				break;
			case 1:
				fragment = new CommunityFragment();
				fragments[1] = fragment;
				break;
			case 2:
				fragment = new MeFragment();
				fragments[2] = fragment;
				break;
			}
		}
		// onPageStart receives the fragment being left, and onPageEnd, after the swap, receives
		// the one now shown.
		PageTracker.onPageStart(context44, currentFragment);
		// The first display adds the fragment with its index as tag; later displays only show it
		// again, so its state survives tab switches.
		if (!fragments[index].isAdded()) {
			LogUtils.e("added "
					+ fragments[index].getClass().getSimpleName() + "==== "
					+ currentFragment.getClass().getSimpleName());
			fragmentTransaction.hide(currentFragment)
					.add(R.id.main_content_frame, fragments[index],
							String.valueOf(index))
					.show(fragments[index]).commit();
		} else {
			LogUtils.e("show "
					+ fragments[index].getClass().getSimpleName() + "++++ "
					+ currentFragment.getClass().getSimpleName());
			fragmentTransaction.hide(currentFragment).show(fragments[index])
					.commit();
		}
		currentFragment = fragments[index];
		PageTracker.onPageEnd(context44, currentFragment);
		// The refresh and the badge update run only when the target fragment is already resumed,
		// which a fragment added in this same transaction is not yet.
		if (currentFragment instanceof MessageFragment
				&& currentFragment.isResumed()) {
			((MessageFragment) currentFragment).refreshMessageList();
		}
		if (currentFragment instanceof MeFragment
                && currentFragment.isResumed()) {
            ((MeFragment) currentFragment).updateBadge();
        }

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Menu and back are consumed by returning true; every other key goes to the default
		// handling.
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:

			break;
		case KeyEvent.KEYCODE_BACK:
			handleBackPress();
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	private void handleBackPress() {		
		// Example: a press at 0 s sets the flag and shows the toast. A second press before the
		// task scheduled 2000 ms later resets the flag calls exitApp; a press after that starts
		// the cycle again.
		if (!exitPending) {			
			exitPending = true;
			ToastUtils.show("再按一次退出程序");
			//2秒后状态重置
			Timer timer = new Timer();
			timer.schedule(new ResetFlagTask(this), 2000);
		}
		else {
			exitApp();
		}
	}
	
	private void exitApp() {
		finish();
	}

	// 刷新消息红点
	public void refreshMessageDot() {
		// Unread state is looked up for the logged-in uid stored under pref_user_uid.
		if (MessageStore.getInstance().hasUnread(PreferenceUtil.getString("pref_user_uid"))) {
			LogUtils.w("显示红点===========");
			messageDot.setVisibility(View.VISIBLE);
		} else {
			LogUtils.w("不显示红点===========");
			messageDot.setVisibility(View.GONE);
		}
	}

	/**
	 * Sends the begin-chat request for message types 1 and 2, but skips it when the first type-9
	 * entry in the stored history from this sender is less than 10 minutes old. Example: a
	 * datetime 540000 ms before now gives a gap of 9.0 and returns early, while 600000 ms gives
	 * 10.0 and continues.
	 */
	private void checkDispatch(String to, String from, String msgId, int type) {
		List<IMessage> sMessages = MessageStore.getInstance().getMessages(from, loadUserId());
		String lastReceiveTime = "";
		for (IMessage msg : sMessages) {
			if (msg.getType() == 9) {
				lastReceiveTime = msg.getDatetime();
				break;
			}
		}
		if (StringUtils.isNotBlank(lastReceiveTime)) {
			// The stored datetime is parsed as epoch milliseconds; a non-numeric value throws
			// NumberFormatException.
			long receiveTime = Long.parseLong(lastReceiveTime);
			long nowTime = System.currentTimeMillis();
			double gapInMinutes = ((double) nowTime - receiveTime) / 1000.0 / 60.0;
			if (gapInMinutes < 10) {//10分钟内二次进入不poke
				return;
			}
		}
		// 当前对话打开收集信息过程，发送开始信息poke
        if (type == 1 || type == 2) {
            // The preferences file is named after the sender, so each conversation partner has its
            // own query and dispatch flags.
            SharedPreferences mPrefs = getSharedPreferences(from, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mPrefs.edit();
            // The query state is marked open before the dispatch flag is read, whether or not a
            // request follows.
            editor.putString("pref_close_query_state", "open");
            editor.commit();
            // A sender with no stored pref_dispatch_end counts as "true" and gets the begin
            // request.
            String closeDispatchState = mPrefs.getString("pref_dispatch_end", "true");
            if (closeDispatchState.equals("true")) {
                String urlString = ApiUrls.signUrl(ApiUrls.beginChatsUrl, to, from, msgId);
                LogUtils.w("url==begin=" + urlString);
                // The same editor is handed to PreferenceSaveCallback along with this activity.
                sendPostRequest(urlString, new PreferenceSaveCallback(this, editor));
            }
        }
	}

	private void handleIncomingMessage(EMMessage eMessage) {
		LogUtils.w("new Message mm=========" + eMessage.toString());
		LogUtils.w("收到一条消息" + eMessage);
		// Messages from "1026756" are wrapped locally as type 1 for text and type 2 for image;
		// that sender's bodies of any other type are not stored here.
		if (eMessage.getFrom().equals("1026756")) {
			ChatHelper.markRead(context44);
			if (eMessage.getType() == EMMessage.Type.TXT) {
				TextMessageBody body = (TextMessageBody) eMessage.getBody();
				SMessage message = new SMessage();
				message.setTo(PreferenceUtil.getString("pref_user_uid"));
				message.setFrom("1026756");
				message.setName("掌药小秘书");
				message.setMessage(body.getMessage());
				message.setType(1);
				MessageStore.getInstance().saveMessage(message, eMessage.getMsgId(), 0, eMessage.getMsgTime(),
						eMessage.getFrom(), "");
				// Text goes through MessageNotifyRunnable and images through
				// MessageRefreshRunnable. runOnUiThread puts both on the main thread, whatever
				// thread delivered the event.
				runOnUiThread(new MessageNotifyRunnable(this, message));
			}
			if (eMessage.getType() == EMMessage.Type.IMAGE) {
				ImageMessageBody body = (ImageMessageBody) eMessage.getBody();
				SMessage message = new SMessage();
				message.setTo(PreferenceUtil.getString("pref_user_uid"));
				message.setFrom("1026756");
				message.setName("掌药小秘书");
				message.setMessage(body.getRemoteUrl());
				message.setType(2);
				MessageStore.getInstance().saveMessage(message, eMessage.getMsgId(), 0, eMessage.getMsgTime(),
						eMessage.getFrom(), "");
				runOnUiThread(new MessageRefreshRunnable(this, message));
			}
		} else {
			// The cast requires a text body, and Gson parses that body as SMessage JSON; the raw
			// JSON is also stored as the last argument of saveMessage.
			TextMessageBody body = (TextMessageBody) eMessage.getBody();
			LogUtils.e("body====" + body.getMessage());

			Gson gson = new Gson();
			SMessage message = gson.fromJson(body.getMessage(), SMessage.class);
			LogUtils.e("time=1===" + System.currentTimeMillis());
			// The message is written twice, once through ChatHelper and once into MessageStore
			// with the SDK's message id and time.
			ChatHelper.saveMessage(context44, message);
			LogUtils.e("time=2===" + System.currentTimeMillis());
			MessageStore.getInstance().saveMessage(message, eMessage.getMsgId(), 0, eMessage.getMsgTime(),
					eMessage.getFrom(), body.getMessage());
			LogUtils.e("time=3===" + System.currentTimeMillis());
			runOnUiThread(new MessageDisplayRunnable(this, message));
		}
	}
	
		/**
		 * Ignores both arguments and posts ShowMessageTabRunnable to the main thread.
		 */
		void showNotice(Context context, SMessage message) {
		runOnUiThread(new ShowMessageTabRunnable(this));
	}

		/** The text of a text body, the address of an image body. */
		private static String bodyOf(EMMessage message) {
			if (message.getBody() instanceof ImageMessageBody) {
				return ((ImageMessageBody) message.getBody()).getRemoteUrl();
			}
			return ((TextMessageBody) message.getBody()).getMessage();
		}

		@Override
		public void onEvent(EMNotifierEvent event) {
			// Read once per event and passed to every shareContent call it makes.
			String loggedInUid = PreferenceUtil.getString("pref_user_uid");
			EMMessage eMessage;
			String body;
			SMessage sMessage;
			switch (event.getEvent()) {
			case EventNewMessage:
				LogUtils.w("IM===MainActivity EventNewMessage");
				eMessage = (EMMessage) event.getData();
				body = bodyOf(eMessage);
				// checkDispatch runs before handleIncomingMessage, so it reads the stored history
				// without this message in it. The secretary's bodies are plain text or images, not
				// SMessage JSON.
				if (!eMessage.getFrom().equals("1026756")) {
					sMessage = new Gson().fromJson(body, SMessage.class);
					checkDispatch(sMessage.getTo(), sMessage.getFrom(), eMessage.getMsgId(), sMessage.getType());
				}
				handleIncomingMessage(eMessage);
				// Live messages pass "1" and offline ones pass "2" as the fourth argument; both
				// pass 3 and the SDK's message time.
				shareContent(loggedInUid, eMessage.getFrom(), eMessage.getTo(), "1", body, eMessage.getMsgId(), 3, eMessage.getMsgTime());
				break;
			case EventOfflineMessage:
				LogUtils.w("IM===MainActivity EventOfflineMessage");
				// Offline messages run in list order through the same steps as a live one, with a
				// 10 ms sleep on the calling thread after each.
				List<EMMessage> msgs = (List) event.getData();
				if (msgs != null) {
					for (EMMessage msg : msgs) {
						body = bodyOf(msg);
						if (!msg.getFrom().equals("1026756")) {
							sMessage = new Gson().fromJson(body, SMessage.class);
							checkDispatch(sMessage.getTo(), sMessage.getFrom(), msg.getMsgId(), sMessage.getType());
						}
						handleIncomingMessage(msg);
						shareContent(loggedInUid, msg.getFrom(), msg.getTo(), "2", body, msg.getMsgId(), 3, msg.getMsgTime());
						SystemClock.sleep(10);
					}
				}
				break;
			case EventDeliveryAck:
				LogUtils.w("IM===MainActivity EventDeliveryAck");
				eMessage = (EMMessage) event.getData();
				// Only single-chat acks update the stored status, setting it to 1 for that message
				// id and time.
				if (eMessage.getChatType() == EMMessage.ChatType.Chat) {//单聊
					MessageStore.getInstance().updateStatus(eMessage.getMsgId(), eMessage.getMsgTime(), 1);
				}
				break;

			default:
				break;
			}
		}

		@Override
		protected void onResume() {
			super.onResume();
			// Stores this instance in the application's currentActivity and mainActivity fields on
			// every resume.
			YDApplication.getInstance().currentActivity = this;
			YDApplication.getInstance().mainActivity = this;
			LogUtils.w("IM===main onResume");
			ChatHelper.getInstance().addListener(this);
			// Because listening spans only onResume to onStop, events that arrive while this
			// screen is stopped are not handled here.
			EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[] {
					EMNotifierEvent.Event.EventNewMessage,
					EMNotifierEvent.Event.EventDeliveryAck,
					EMNotifierEvent.Event.EventOfflineMessage });
			// Tells the chat SDK that the app has finished initialising, after the listeners are
			// registered.
			EMChat.getInstance().setAppInited();
			refreshMessageDot();
			cancelNotifications();
			PageTracker.onPageResume(context44, currentFragment);
			String userSource = PreferenceUtil.getString("pref_user_source");
			LogUtils.w("thread===userSourse===" + userSource);
			if (StringUtils.isNotBlank(userSource)) {
				if (userSource.equals("1")) {
					if (heartBeatThread == null) {//避免重复启动心跳线程
						heartBeatThread = new HeartBeatThread(this);
						// A daemon thread does not keep the process alive by itself.
						heartBeatThread.setDaemon(true);
						heartBeatThread.start();
						LogUtils.w("thread===a new heart beat thread start===");
					}
				}
			}
			// 显示红点
	        if (RedPointManager.getInstance().isPostMarked()) {
	            // The two tab tips follow RedPointManager's post and fan marks, re-read on every
	            // resume.
	            tipOne.setVisibility(View.VISIBLE);
	        } else {
	            tipOne.setVisibility(View.GONE);
	        }
	        if (RedPointManager.getInstance().isFanMarked()) {
	            tipTwo.setVisibility(View.VISIBLE);
	        } else {
	            tipTwo.setVisibility(View.GONE);
	        }
		}

		// 发送心跳请求
		final void sendHeartBeat() {
			// Signed with the logged-in user id and posted with a null callback, so the response
			// is not handled here.
			String chemistPingUrl = ApiUrls.signUrl(ApiUrls.chemistPingUrl, loadUserId());
			LogUtils.w("thread===heart beat url while===" + chemistPingUrl);
			sendPostRequest(chemistPingUrl, (RequestCallBack) null);
		}

		private void cancelNotifications() {
			NotificationManager notificationManager = (NotificationManager) context44
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// Cancels only this app's notification with id -1.
			notificationManager.cancel(-1);
		}

		@Override
		protected void onStop() {
			// Undoes both registrations made in onResume before the base class stops.
			EMChatManager.getInstance().unregisterEventListener(this);
			LogUtils.w("IM===main onStop");
			ChatHelper.getInstance().removeListener(this);
			super.onStop();
		}

		@Override
		protected void onDestroy() {
			// The update receiver lives as long as this screen, so a later main screen does not
			// start UpdateService a second time for one broadcast.
			unregisterReceiver(updateReceiver);
			super.onDestroy();
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// -1 is Activity.RESULT_OK. Request 17 with that result opens the login screen and
			// finishes; a result with any other code also skips super.onActivityResult.
			if (-1 == resultCode) {
				if (requestCode == 17) {
					//重新登录
					startActivity(new Intent(context, LoginActivity.class));
					finish();
				}
				
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
}
