/*
 * Drives MessageFragment inside MainActivity against the test server. The tests cover conversation
 * rows built from incoming chat messages, the server notice bar, the online toggle, which chat
 * screen each row opens, deleting a conversation, and the shortcut buttons. Before each test, a
 * new account is added to the server's Users area and its uid is written to preferences. receive
 * wraps an SMessage as the text body of an incoming chat message and hands it to the chat client.
 * row and text read views from the list as bound. Each test ends by taking MainActivity through
 * pause, stop and destroy.
 */
package cn.teltanex.chemist.message.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import apiserver.Chats;
import apiserver.Store;
import apiserver.TestServer;
import apiserver.Users;
import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.activity.DesaseAndSymptomEncyclopediaActivity;
import cn.teltanex.chemist.message.activity.DrugClassifyActivity;
import cn.teltanex.chemist.message.activity.MoreEmployeeListActivity;
import cn.teltanex.chemist.message.activity.OperationIndexActivity;
import cn.teltanex.chemist.message.activity.SalseClerkFansActivity;
import cn.teltanex.chemist.message.chat.MessageStore;
import cn.teltanex.chemist.message.entity.IUser;
import cn.teltanex.chemist.message.entity.SMessage;
import cn.teltanex.chemist.pubblico.activity.CommonWebActivity;
import cn.teltanex.chemist.pubblico.activity.MainActivity;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
	static final Store store = TestServer.start();

	Users.Account me;

	@Before
	public void logIn() {
		// The phone is 138 plus nanoTime modulo 100000000, so a time ending in 12345678 gives
		// 13812345678. A small remainder, such as 5, gives the shorter "1385".
		me = store.area(Users.class).add("138" + System.nanoTime() % 100000000, "pw");
		me.profile.put("userName", "王药师");
		PreferenceUtil.putString("pref_user_uid", me.uid);
		PreferenceUtil.putString("pref_user_usertype", "2");
	}

	static void receive(String from, String to, String name, String userType, String text) {
		SMessage body = new SMessage();
		body.setFrom(from);
		body.setTo(to);
		// Type 1 is the plain text type, as the text set below shows.
		body.setType(1);
		body.setName(name);
		body.setUserType(userType);
		body.setMessage(text);
		EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		message.setFrom(from);
		message.addBody(new TextMessageBody(body.toString()));
		EMChatManager.getInstance().deliverIncoming(message);
	}

	static View row(MessageFragment fragment, int index) {
		ListView list = ((PullToRefreshListView) fragment.getView().findViewById(R.id.message_list_view)).getRefreshableView();
		// Row 0 of the pull-to-refresh list is its header.
		return list.getAdapter().getView(index + 1, null, list);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void conversationsShowLastMessageDraftAndUnreadCount() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// The cast holds only while MainActivity's current fragment is the message tab, which
		// these tests expect right after setup.
		MessageFragment fragment = (MessageFragment) main.get().currentFragment;
		receive("30001", me.uid, "李女士", "1", "请问布洛芬怎么吃？");
		receive("30001", me.uid, "李女士", "1", "一天几次？");
		receive("30002", me.uid, "张先生", "1", "在吗");
		// Three messages come from two senders, so they form two conversations.
		TestServer.await(() -> fragment.userList.size() == 2);

		View first = row(fragment, 0);
		// The newest conversation comes first: 30002's message arrived last.
		assertEquals("张先生", text(first, R.id.chat_user_name));
		assertEquals("在吗", text(first, R.id.chat_user_message));
		MessageStore.getInstance().saveDraft("30002", me.uid, "稍等，我查一下");
		// The draft is written straight into the store, and pausing and resuming makes the
		// fragment reload its rows with it.
		main.pause().resume();
		first = row(fragment, 0);
		assertEquals(View.VISIBLE, first.findViewById(R.id.chat_user_draft).getVisibility());
		assertEquals("稍等，我查一下", text(first, R.id.chat_user_message));
		View second = row(fragment, 1);
		assertEquals("李女士", text(second, R.id.chat_user_name));
		assertEquals("一天几次？", text(second, R.id.chat_user_message));
		// Both of 30001's messages are still unread.
		assertEquals("2", text(second, R.id.chat_user_unread));
		main.pause().stop().destroy();
	}

	@Test
	public void noticeBarShowsTheServerNoticeOpensItsPageAndCloses() {
		// The notice is set on the server before the activity starts, so the first load fetches
		// it.
		store.area(Chats.class).setNotice("今晚22点系统维护", "http://127.0.0.1/notice.html");
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		MessageFragment fragment = (MessageFragment) main.get().currentFragment;
		View bar = fragment.getView().findViewById(R.id.empty_view);
		// The bar is shown only after the asynchronous fetch, hence the wait.
		TestServer.await(() -> bar.getVisibility() == View.VISIBLE);
		assertEquals("今晚22点系统维护", text(fragment.getView(), R.id.consult_tab));

		fragment.getView().findViewById(R.id.consult_tab).performClick();
		Intent page = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(CommonWebActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://127.0.0.1/notice.html", page.getStringExtra("url"));
		fragment.getView().findViewById(R.id.close_view).performClick();
		assertEquals(View.GONE, bar.getVisibility());
		main.pause().stop().destroy();
	}

	@Test
	public void acceptAndPauseConsultations() {
		// A stored "2" starts the screen paused. One click turns it to "1" on the server and in
		// preferences, and a second click turns it back.
		PreferenceUtil.putString("pref_employee_on_line", "2");
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		MessageFragment fragment = (MessageFragment) main.get().currentFragment;
		TextView status = (TextView) fragment.getView().findViewById(R.id.online_status_text);
		assertEquals("暂停咨询", status.getText().toString());

		status.performClick();
		TestServer.await(() -> "接受咨询中".equals(status.getText().toString()));
		assertTrue(store.area(Chats.class).isOnline(me.uid));
		assertEquals("1", PreferenceUtil.getString("pref_employee_on_line"));
		status.performClick();
		TestServer.await(() -> "暂停咨询".equals(status.getText().toString()));
		assertFalse(store.area(Chats.class).isOnline(me.uid));
		main.pause().stop().destroy();
	}

	@Test
	public void aRowOpensTheChatScreenOfItsContactType() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		MessageFragment fragment = (MessageFragment) main.get().currentFragment;
		IUser wechat = new IUser();
		wechat.setCid("30004");
		wechat.setUid(me.uid);
		wechat.setUsername("微信用户");
		wechat.setIsweixin(1);
		wechat.setLasttime("1");
		MessageStore.getInstance().saveUser(wechat);
		receive("30001", me.uid, "李女士", "1", "你好");
		receive("30002", me.uid, "赵药师", "2", "你好");
		// A sender with no name or user type, id 1026756, is expected to open ChatActivityZY.
		receive("1026756", me.uid, null, null, "欢迎使用");
		TestServer.await(() -> fragment.userList.size() == 4);

		Map<String, String> opened = new HashMap<>();
		ListView list = ((PullToRefreshListView) fragment.getView().findViewById(R.id.message_list_view)).getRefreshableView();
		for (int i = 0; i < 4; i++) {
			// Position i+1 skips the list's header row, and the same value is passed as the id.
			list.performItemClick(row(fragment, i), i + 1, i + 1);
			// Each click must start an activity; getNextStartedActivity removes it, so each pass
			// reads its own intent.
			Intent chat = shadowOf(main.get()).getNextStartedActivity();
			opened.put(chat.getStringExtra("cid"), chat.getComponent().getShortClassName());
		}
		assertEquals(".message.activity.ChatActivityCommon", opened.get("30001"));
		assertEquals(".message.activity.ChatActivityEmployee", opened.get("30002"));
		assertEquals(".message.activity.ChatActivityZY", opened.get("1026756"));
		assertEquals(".message.activity.ChatActivityWeixin", opened.get("30004"));
		main.pause().stop().destroy();
	}

	@Test
	public void deletingAConversationAsksFirst() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		MessageFragment fragment = (MessageFragment) main.get().currentFragment;
		receive("30001", me.uid, "李女士", "1", "你好");
		receive("30002", me.uid, "张先生", "1", "在吗");
		TestServer.await(() -> fragment.userList.size() == 2);

		ListView list = ((PullToRefreshListView) fragment.getView().findViewById(R.id.message_list_view)).getRefreshableView();
		// Long-clicking row 0, 张先生's newest conversation, at list position 1 because of the
		// header.
		fragment.onItemLongClick(list, row(fragment, 0), 1, 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("删除", ((TextView) dialog.findViewById(R.id.dialog_btn_second)).getText().toString());
		// Confirming deletes the conversation from the list and from the store, leaving only 李女士.
		dialog.findViewById(R.id.dialog_btn_second).performClick();
		assertEquals(1, fragment.userList.size());
		assertEquals("李女士", text(row(fragment, 0), R.id.chat_user_name));
		assertEquals(1, MessageStore.getInstance().getUsers(me.uid).size());
		main.pause().stop().destroy();
	}

	@Test
	public void theShortcutsOpenTheirScreens() {
		// With these values the online dot and the action button start visible, and the dot is
		// gone after the shortcuts have been opened.
		PreferenceUtil.putString("mark_action", "1");
		PreferenceUtil.putString("pref_user_usertype", "1");
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		MessageFragment fragment = (MessageFragment) main.get().currentFragment;
		View root = fragment.getView();
		View dot = root.findViewById(R.id.online_toggle_container);
		assertEquals(View.VISIBLE, dot.getVisibility());
		assertEquals(View.VISIBLE, root.findViewById(R.id.btn_action).getVisibility());

		// entries and screens are parallel arrays: clicking entries[i] must start screens[i].
		int[] entries = {R.id.tab_two, R.id.tab_three, R.id.tab_four, R.id.btn_action, R.id.avatar_image};
		Class<?>[] screens = {MoreEmployeeListActivity.class, DrugClassifyActivity.class,
				DesaseAndSymptomEncyclopediaActivity.class, SalseClerkFansActivity.class, OperationIndexActivity.class};
		for (int i = 0; i < entries.length; i++) {
			root.findViewById(entries[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
		}
		assertEquals(View.GONE, dot.getVisibility());
		main.pause().stop().destroy();
	}

	@Test
	public void aRefusedToggleKeepsTheStatusAndABlankNoticeShowsNoBar() {
		// A blank notice leaves the bar hidden.
		store.area(Chats.class).setNotice("", "");
		// The server does not know this uid, so the toggle request fails with a toast, and the
		// status and preference stay at "1".
		PreferenceUtil.putString("pref_user_uid", "unknown-" + me.uid);
		PreferenceUtil.putString("pref_employee_on_line", "1");
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		MessageFragment fragment = (MessageFragment) main.get().currentFragment;
		TextView status = (TextView) fragment.getView().findViewById(R.id.online_status_text);
		status.performClick();
		TestServer.await(() -> "请求失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("接受咨询中", status.getText().toString());
		assertEquals("1", PreferenceUtil.getString("pref_employee_on_line"));
		assertEquals(View.GONE, fragment.getView().findViewById(R.id.empty_view).getVisibility());
		main.pause().stop().destroy();
	}
}
