/*
 * Exercises the chat screens (common, employee, team and WeChat variants) under Robolectric with a
 * test server and the EMChatManager IM client. Before each test a fresh pharmacist and customer
 * are added and preferences log in as that pharmacist. Incoming messages go through receive, which
 * wraps an SMessage body's string form in a text EMMessage and delivers it. Outgoing ones are
 * checked through sent, which waits for the server's chat report of the row's IM id. Screens
 * opened with start are kept in open so close can pause, stop and destroy them, and close also
 * restores the time zone that localHour changes.
 */
package cn.teltanex.chemist.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import apiserver.Chats;
import apiserver.StartState;
import apiserver.Store;
import apiserver.TestServer;
import apiserver.Users;
import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.chat.MessageStore;
import cn.teltanex.chemist.message.entity.DrugInfo;
import cn.teltanex.chemist.message.entity.DrugList;
import cn.teltanex.chemist.message.entity.IDrugList;
import cn.teltanex.chemist.message.entity.IOrder;
import cn.teltanex.chemist.message.entity.IPharmacist;
import cn.teltanex.chemist.message.entity.IMessage;
import cn.teltanex.chemist.message.entity.SMessage;
import cn.teltanex.chemist.pubblico.activity.MainActivity;
import cn.teltanex.chemist.pubblico.common.PhotoPicker;
import cn.teltanex.chemist.pubblico.util.ChatHelper;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
	static final Store store = TestServer.start();
	/**
	 * Captured when the class loads, so close can undo whatever localHour set during a test.
	 */
	static final TimeZone ZONE = TimeZone.getDefault();

	Users.Account me;
	Users.Account customer;
	/**
	 * Filled by start and emptied of meaning after close destroys each controller; a screen built
	 * directly with Robolectric must be torn down by its own test.
	 */
	final List<ActivityController<?>> open = new ArrayList<>();

	@Before
	public void logIn() {
		Users users = store.area(Users.class);
		// Phones are "137" or "136" plus nanoTime modulo 100000000, so each test gets new
		// accounts; a nanoTime ending in 12345678 gives 13712345678.
		me = users.add("137" + System.nanoTime() % 100000000, "pw");
		me.profile.put("userName", "王药师");
		customer = users.add("136" + System.nanoTime() % 100000000, "pw");
		customer.profile.put("userName", "李女士");
		// The customer has userType "1" while the logged-in pharmacist's stored type is "2".
		customer.profile.put("userType", "1");
		PreferenceUtil.putString("pref_user_uid", me.uid);
		PreferenceUtil.putString("pref_user_usertype", "2");
		PreferenceUtil.putString("pref_user_realname", "王药师");
		// Logging out and reconnecting gives each test a fresh IM connection;
		// aFailedMessageIsSentAgainFromItsBubble logs out again so that its first send fails.
		EMChatManager.getInstance().logout();
		ChatHelper.reconnect(null);
	}

	@After
	public void close() {
		for (ActivityController<?> controller : open) {
			controller.pause().stop().destroy();
		}
		TimeZone.setDefault(ZONE);
	}

	/** Sets the default time zone so that the local hour is now the given one. */
	static void localHour(int hour) {
		// The offset is (hour − UTC hour + 12) mod 24 − 12, so it always lies in −12..+11; with
		// UTC at 15 and hour 23 it is (23−15+12) mod 24 − 12 = 8, and UTC+8 makes the local hour
		// 23.
		int offset = Math.floorMod(hour - ZonedDateTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12;
		TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)));
	}

	/** The customer's IM message of this type as the server pushes it. */
	EMMessage receive(int type, String text, DrugList... drugs) {
		// The body fields are what the chat screens read; it is sent as SMessage's string form
		// inside a plain text message.
		SMessage body = new SMessage();
		body.setFrom(customer.uid);
		body.setTo(me.uid);
		body.setType(type);
		body.setName("李女士");
		body.setUserType("1");
		body.setMessage(text);
		// With no drugs the list is null, not empty.
		body.setDrugList(drugs.length == 0 ? null : new ArrayList<>(List.of(drugs)));
		EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		message.setFrom(customer.uid);
		message.addBody(new TextMessageBody(body.toString()));
		EMChatManager.getInstance().deliverIncoming(message);
		// Returned so tests can use its msgId to match stored rows and server reports.
		return message;
	}

	static DrugList drug(String name) {
		DrugList drug = new DrugList();
		drug.setDrugName(name);
		return drug;
	}

	/** The body the chat report on the server holds for this sent row, once the row has its IM id and the report came. */
	static SMessage sent(IMessage row) {
		// Waits for both the IM id on the row and the server's report for that id, since a sent
		// row gets its id only once the send completes.
		TestServer.await(() -> row.getMsgid() != null && store.area(StartState.class).report(row.getMsgid()) != null);
		// Element 3 of the report holds the body's JSON, which is parsed back into an SMessage.
		return new Gson().fromJson(store.area(StartState.class).report(row.getMsgid())[3], SMessage.class);
	}

	/** The first row of that type the pharmacist sent. */
	IMessage mine(ChatActivityCommon chat, int type) {
		// get() throws NoSuchElementException when the pharmacist sent no row of that type.
		return chat.messages.stream().filter(m -> m.getType() == type && me.uid.equals(m.getFrom())).findFirst().get();
	}

	<T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup() runs create, start and resume, so the screen is live when returned.
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		open.add(controller);
		return controller.get();
	}

	ChatActivityCommon chat() {
		return start(ChatActivityCommon.class, new Intent().putExtra("cid", customer.uid).putExtra("cName", "李女士"));
	}

	static IMessage last(ChatActivityCommon chat) {
		return chat.messages.get(chat.messages.size() - 1);
	}

	@Test
	public void historyShowsTheNewestPageAndOlderMessagesOnPull() {
		// MainActivity is open while the 30 messages arrive, and is destroyed only after all of
		// them are reported, so the chat opened later loads them as history.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		List<String> ids = new ArrayList<>();
		for (int i = 1; i <= 30; i++) {
			ids.add(receive(1, "第" + i + "条").getMsgId());
		}
		TestServer.await(() -> ids.stream().allMatch(id -> store.area(StartState.class).report(id) != null));
		main.pause().stop().destroy();
		Users.Account other = store.area(Users.class).add("135" + System.nanoTime() % 100000000, "pw");
		other.profile.put("userName", "赵药师");
		// Another pharmacist online makes the chat add a type 13 row naming them.
		store.area(Chats.class).setOnline(other.uid, true);
		// Hour 23 is outside the working hours, so the chat adds the type 1006 tip and hides the
		// call button.
		localHour(23);
		ChatActivityCommon chat = chat();
		TestServer.await(() -> find(chat, 1006, null) != null && find(chat, 13, null) != null);
		// 27 rows with the newest message at index 24 leaves two rows after it; the newest page
		// does not yet hold every message.
		assertEquals(27, chat.messages.size());
		assertEquals("第30条", chat.messages.get(24).getMessage());
		assertEquals(View.GONE, chat.findViewById(R.id.call_button).getVisibility());
		assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, chat.listView.getMode());

		// The first pull loads the older messages, after which all 30 texts are present, oldest
		// first.
		new PullToRefreshListener(chat).onPullDownToRefresh(chat.listView);
		List<String> texts = new ArrayList<>();
		for (IMessage message : chat.messages) {
			if (message.getType() == 1) {
				texts.add(message.getMessage());
			}
		}
		assertEquals(30, texts.size());
		assertEquals("第1条", texts.get(0));
		new PullToRefreshListener(chat).onPullDownToRefresh(chat.listView);
		// A second pull finds nothing older and disables pulling; 33 rows are the 30 texts plus
		// three others.
		assertEquals(PullToRefreshBase.Mode.DISABLED, chat.listView.getMode());
		assertEquals(33, chat.messages.size());
	}

	static IMessage find(ChatActivityCommon chat, int type, String text) {
		for (IMessage message : chat.messages) {
			if (message.getType() == type && (text == null || text.equals(message.getMessage()))) {
				return message;
			}
		}
		return null;
	}

	static View bind(ChatActivityCommon chat, IMessage message) {
		// Passing null as the recycled view makes the adapter inflate and bind a new row for the
		// message's index.
		return chat.messageAdapter.getView(chat.messages.indexOf(message), null, chat.listView.getRefreshableView());
	}

	@Test
	public void sendingTextShowsTheBubbleAsSentAndLogsIt() {
		ChatActivityCommon chat = chat();
		chat.inputEditText.setText("饭后服用，一天三次");
		// In this layout the view with id more_button sends the typed text.
		chat.findViewById(R.id.more_button).performClick();

		IMessage sent = find(chat, 1, "饭后服用，一天三次");
		// An issuccess of 1 means sent; the input is cleared and the bubble shows neither the
		// resend icon nor the spinner.
		assertEquals(1, sent.getIssuccess());
		assertEquals("", chat.inputEditText.getText().toString());
		View bubble = bind(chat, sent);
		assertEquals(View.GONE, bubble.findViewById(R.id.iv_fail_resend).getVisibility());
		assertEquals(View.GONE, bubble.findViewById(R.id.pb_sending).getVisibility());
		assertEquals("饭后服用，一天三次", sent(sent).getMessage());
	}

	@Test
	public void aPickedPictureIsCompressedUploadedAndSent() throws Exception {
		ChatActivityCommon chat = chat();
		// The more-button opens the extra panel; the view with id rating_button starts the album
		// picker for REQUEST_ALBUM.
		chat.findViewById(R.id.send_more_button).performClick();
		assertEquals(View.VISIBLE, chat.findViewById(R.id.toggle_menu_button).getVisibility());
		chat.findViewById(R.id.rating_button).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
		assertEquals(PhotoPicker.REQUEST_ALBUM, pick.requestCode);

		File photo = new File(chat.getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// A real 64×48 PNG is written so the picker result points to a file that can be read.
			Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ArrayList<String> paths = new ArrayList<>(List.of("file://" + photo.getPath()));
		shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.EXTRA_PATHS, paths));
		IMessage picture = find(chat, 2, null);
		assertNotNull(picture);
		// The row holds a path other than the picked file, so the picture is copied before upload.
		assertFalse(picture.getMessage().equals(photo.getPath()));
		TestServer.await(() -> picture.getIssuccess() == 1);
		String url = sent(picture).getMessage();
		// The report carries the uploaded URL under the server's /uploads/ path, not the local
		// path.
		assertTrue(url, url.startsWith(System.getProperty("chemist.server") + "/uploads/"));
	}

	@Test
	public void aDrugHandedToTheChatIsSentAsADrugCard() {
		// A drug passed in the "drugList" extra is sent as a type 14 card as soon as the chat
		// opens; its form ends up as the pack in the sent body.
		DrugInfo drug = new DrugInfo();
		drug.drugId = "d100";
		drug.drugName = "布洛芬缓释胶囊";
		drug.form = "0.3g*20粒";
		ChatActivityCommon chat = start(ChatActivityCommon.class, new Intent().putExtra("cid", customer.uid)
				.putExtra("cName", "李女士").putExtra("drugList", drug));
		IMessage card = find(chat, 14, null);
		assertEquals(1, card.getIssuccess());
		assertEquals("布洛芬缓释胶囊", card.getDrugList().get(0).getDrugname());
		assertEquals("0.3g*20粒", sent(card).getDrugList().get(0).pack);
	}

	@Test
	public void aMessageArrivingWhileOpenIsShownAndRead() throws InterruptedException {
		ChatActivityCommon chat = chat();
		receive(1, "现在方便吗？");
		// The new message may be followed by a tip row, so the last row is used only when it is a
		// text row.
		IMessage shown = last(chat).getType() == 1 ? last(chat) : find(chat, 1, "现在方便吗？");
		assertEquals("现在方便吗？", shown.getMessage());
		// The message is shown as received, and the open chat leaves no unread count behind.
		assertFalse(chat.messageAdapter.isSend(shown));
		assertFalse(MessageStore.getInstance().hasUnread(me.uid));

		// The IM SDK calls back on its own thread; the list on screen changes on the UI thread only.
		Thread sdk = new Thread(() -> receive(1, "还在吗？"));
		sdk.start();
		sdk.join();
		// Right after the other thread ends, the row is not yet in the list.
		assertEquals(null, find(chat, 1, "还在吗？"));
		// Draining the main looper runs the posted update, which adds the row.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("还在吗？", find(chat, 1, "还在吗？").getMessage());
	}

	@Test
	public void aFailedMessageIsSentAgainFromItsBubble() {
		// Logged out, the send fails: the row is stored with issuccess 0 and its bubble shows the
		// resend icon.
		EMChatManager.getInstance().logout();
		ChatActivityCommon chat = chat();
		chat.inputEditText.setText("请按说明书服用");
		chat.findViewById(R.id.more_button).performClick();
		IMessage failed = find(chat, 1, "请按说明书服用");
		assertEquals(0, failed.getIssuccess());
		View resend = bind(chat, failed).findViewById(R.id.iv_fail_resend);
		assertEquals(View.VISIBLE, resend.getVisibility());

		ChatHelper.reconnect(chat);
		resend.performClick();
		// After reconnecting, the resend marks the same row as sent.
		assertEquals(1, failed.getIssuccess());
		assertEquals("请按说明书服用", sent(failed).getMessage());
		MessageStore.getInstance().markConversationRead(customer.uid, me.uid);
		// The stored copy of the last message in the conversation is also updated to sent.
		assertEquals(1, MessageStore.getInstance().getLastMessage(customer.uid, me.uid).getIssuccess());
	}

	@Test
	public void tipsFollowWorkingHoursAndTheMessageCount() {
		Users.Account other = store.area(Users.class).add("135" + System.nanoTime() % 100000000, "pw");
		other.profile.put("userName", "赵药师");
		store.area(Chats.class).setOnline(other.uid, true);
		// At local noon the chat adds the type 1003 tip and shows the call button.
		localHour(12);
		ChatActivityCommon chat = chat();
		TestServer.await(() -> find(chat, 13, null) != null);
		assertNotNull(find(chat, 1003, null));
		// The type 13 row names the other online pharmacist.
		assertEquals("赵药师", find(chat, 13, null).getPharmacist().getName());
		assertEquals(View.VISIBLE, chat.findViewById(R.id.call_button).getVisibility());

		for (int i = 1; i <= 10; i++) {
			receive(1, "问题" + i);
		}
		// After ten incoming messages the last row is the type 1002 tip; after thirty it is the
		// type 1004 tip.
		assertEquals(1002, last(chat).getType());
		for (int i = 11; i <= 30; i++) {
			receive(1, "问题" + i);
		}
		assertEquals(1004, last(chat).getType());
	}

	@Test
	public void ratingAndDrugConfirmResultsMarkTheirMessages() {
		ChatActivityEmployee chat = start(ChatActivityEmployee.class, new Intent().putExtra("cid", customer.uid).putExtra("cName", "李女士"));
		// A type 9 rating request and a type 14 drug card from the customer, both needed by the
		// two results below.
		EMMessage request = receive(9, "");
		EMMessage card = receive(14, "", drug("阿莫西林胶囊"));

		// Request code 983489 carries a rating; the request row gets iscomment 1, and a type 16
		// row shows name, score and comment on three lines, followed by a type 1005 row.
		chat.onActivityResult(983489, Activity.RESULT_OK, new Intent().putExtra("messageId", request.getMsgId())
				.putExtra("rank", "8").putExtra("content", "很专业"));
		assertEquals(1, find(chat, 9, null).getIscomment());
		assertEquals("李女士\n服务评价：8分\n很专业", find(chat, 16, null).getMessage());
		assertEquals(1005, last(chat).getType());

		// Tapping the card's profile area starts price confirmation with request code 1214.
		bind(chat, find(chat, 14, null)).findViewById(R.id.dialog_pharmacist_profile).performClick();
		ShadowActivity.IntentForResult confirm = shadowOf(chat).getNextStartedActivityForResult();
		assertEquals(1214, confirm.requestCode);
		EmployeeSeeCommonDrugListActivity price = start(EmployeeSeeCommonDrugListActivity.class, confirm.intent);
		((EditText) price.findViewById(R.id.price_edit)).setText("12.5");
		price.findViewById(R.id.confirm_button).performClick();
		// Hands the price screen's result back to the chat as the answer to its pending request.
		shadowOf(chat).receiveResult(confirm.intent, shadowOf(price).getResultCode(), shadowOf(price).getResultIntent());
		// The card is marked confirmed both in the open list and in MessageStore's copy found by
		// the card's msgId.
		assertEquals(1, find(chat, 14, null).getIsconfirm());
		assertEquals(1, MessageStore.getInstance().getMessages(customer.uid, me.uid).stream()
				.filter(m -> card.getMsgId().equals(m.getMsgid())).findFirst().get().getIsconfirm());
		// The fan chat sends the drug back with its price.
		assertEquals("12.50", sent(mine(chat, 14)).getDrugList().get(0).drugPrice);
	}

	@Test
	public void theDraftIsKeptWhenLeavingTheChat() {
		// Built directly and not through start, so this test destroys it itself.
		ActivityController<ChatActivityCommon> first = Robolectric.buildActivity(ChatActivityCommon.class,
				new Intent().putExtra("cid", customer.uid).putExtra("cName", "李女士")).setup();
		first.get().inputEditText.setText("稍等，我查一下");
		first.pause().stop().destroy();
		ChatActivityCommon again = chat();
		// The draft typed before leaving is restored when the same conversation opens again.
		assertEquals("稍等，我查一下", again.inputEditText.getText().toString());
	}

	/**
	 * Appends the row straight to the chat's list with a fixed sent state; bind then renders it by
	 * index, without sending anything.
	 */
	IMessage row(ChatActivityCommon chat, int type, boolean mine, String text) {
		IMessage message = new IMessage();
		message.setType(type);
		message.setFrom(mine ? me.uid : customer.uid);
		message.setTo(mine ? customer.uid : me.uid);
		message.setUid(me.uid);
		message.setCid(customer.uid);
		message.setMessage(text);
		message.setIssuccess(1);
		message.setDatetime(String.valueOf(System.currentTimeMillis()));
		chat.messages.add(message);
		return message;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	String opened(ChatActivityCommon chat) {
		// Returns the short class name relative to the package, such as
		// ".message.activity.UserDetailActivity".
		return shadowOf(chat).getNextStartedActivity().getComponent().getShortClassName();
	}

	@Test
	public void eachBubbleTypeShowsItsContentAndActions() {
		ChatActivityEmployee chat = start(ChatActivityEmployee.class, new Intent().putExtra("cid", customer.uid).putExtra("cName", "李女士"));
		// Clearing the list makes the rows added below the only ones; otherUser's name and type
		// are what the row views show for the other side.
		chat.messages.clear();
		chat.otherUser.setUsername("李女士");
		chat.otherUser.setUsertype("2");

		View text = bind(chat, row(chat, 1, false, "说明书见 http://127.0.0.1/a.html"));
		TextView body = (TextView) text.findViewById(R.id.chatAdapterMyMessageItemMessageContentTextView);
		// The layout's autoLink marks the link again over the chat's own span, which opens it in the app.
		ClickableSpan link = Arrays.stream(((Spanned) body.getText()).getSpans(0, body.length(), ClickableSpan.class))
				.filter(span -> !(span instanceof URLSpan)).findFirst().get();
		// The chat's own span opens the link in the app, passing it in the "url" extra.
		link.onClick(body);
		assertEquals("http://127.0.0.1/a.html", shadowOf(chat).getNextStartedActivity().getStringExtra("url"));
		body.performLongClick();
		// The long-press dialog's second button copies the whole message text, link included.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_second).performClick();
		assertEquals("说明书见 http://127.0.0.1/a.html", ((ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE))
				.getPrimaryClip().getItemAt(0).getText().toString());
		text.findViewById(R.id.iv_userhead).performClick();
		assertEquals(".message.activity.UserDetailActivity", opened(chat));

		// Tapping an image row opens the image pager.
		bind(chat, row(chat, 2, false, "http://127.0.0.1/p.jpg")).findViewById(R.id.tv_chatcontent).performClick();
		assertEquals(".pubblico.activity.ShowImagePagerActivity", opened(chat));

		// A type 9 rating request from the customer shows the rate button enabled.
		Button rate = (Button) bind(chat, row(chat, 9, false, "")).findViewById(R.id.chatAdapterZiXunRightMessageItemCommentButton);
		assertEquals("点评药师", rate.getText().toString());
		assertTrue(rate.isEnabled());

		// A type 7 row sent by the pharmacist opens the pharmacist detail screen.
		bind(chat, row(chat, 7, true, "")).findViewById(R.id.chatAdapterZiXunRightMessageItemPharmacistButton).performClick();
		assertEquals(".message.activity.EmployeeDetailActivity", opened(chat));

		View follow = bind(chat, row(chat, 8, false, ""));
		assertEquals("李女士", text(follow, R.id.chatAdapterItemPharmacistNameTextView));

		IPharmacist pharmacist = new IPharmacist();
		pharmacist.setUid("40001");
		pharmacist.setName("赵药师");
		pharmacist.setType("2");
		pharmacist.setFans("12");
		pharmacist.setServices("30");
		pharmacist.setRank("9");
		IMessage recommended = row(chat, 12, false, "");
		recommended.setPharmacist(pharmacist);
		View card = bind(chat, recommended);
		assertEquals("赵药师", text(card, R.id.chatAdapterItemPharmacistNameTextView));
		// The expert badge is shown for a pharmacist whose type is "2".
		assertEquals(View.VISIBLE, card.findViewById(R.id.chatAdapterItemExpertImageView).getVisibility());
		card.findViewById(R.id.dialog_pharmacist_profile).performClick();
		assertEquals("40001", shadowOf(chat).getNextStartedActivity().getStringExtra("id"));
		IMessage busy = row(chat, 13, false, "");
		busy.setPharmacist(pharmacist);
		// The busy text is built from otherUser's name, not from the attached pharmacist's name.
		assertEquals("李女士药师暂时在忙，您也可以问问TA", text(bind(chat, busy), R.id.chatAdapterZiXunItemMessageTouSuLeftTextView));

		IMessage drugs = row(chat, 14, false, "");
		IDrugList drug = new IDrugList();
		drug.setDrugname("阿莫西林胶囊");
		drugs.getDrugList().add(drug);
		View drugCard = bind(chat, drugs);
		// A drug card shows the delivery label and, when tapped, starts the 1214 confirmation.
		assertEquals("药店配送，急速送达", text(drugCard, R.id.chatAdapterMessageProftypeTextView));
		drugCard.findViewById(R.id.dialog_pharmacist_profile).performClick();
		assertEquals(1214, shadowOf(chat).getNextStartedActivityForResult().requestCode);

		IOrder order = new IOrder();
		order.setOrdertitle("用药单");
		order.setOrdersn("YD001");
		order.setTotalprice("36.00");
		order.setOrdertime(String.valueOf(System.currentTimeMillis()));
		order.setOrderpaytype("1");
		IMessage orderRow = row(chat, 15, false, "");
		orderRow.setOrder(order);
		View orderCard = bind(chat, orderRow);
		assertEquals("用药单号：YD001", text(orderCard, R.id.chatAdapterMessageOrderSNTextView));
		assertEquals("订单金额：36.00元", text(orderCard, R.id.chatAdapterMessageCommentPriceTextView));
		IMessage newOrder = row(chat, 19, false, "");
		newOrder.setOrder(order);
		// A type 19 row shows the pay type "1" as WeChat.
		assertEquals("支付方式：微信", text(bind(chat, newOrder), R.id.chatAdapterMessageOrderPayMsgTextView));

		View rating = bind(chat, row(chat, 16, false, "李女士\n服务评价：8分\n很专业"));
		assertEquals("李女士", text(rating, R.id.comment_title_text));
		assertEquals("很专业", text(rating, R.id.comment_detail_text));
		// A rating without a comment has only the name and score lines.
		assertEquals("李女士", text(bind(chat, row(chat, 16, false, "李女士\n服务评价：8分")), R.id.comment_title_text));

		// Tapping the type 1001 tip opens a dialog instead of placing a call.
		bind(chat, row(chat, 1001, false, null)).findViewById(R.id.chatAdapterTipMessageItemTipTextView).performClick();
		assertEquals("电话功能尚未开放，\n敬请期待~", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.diloag_tv_secondbtn)).getText().toString());
		IMessage notice = row(chat, 1101, false, null);
		notice.setUnknowntext("本次咨询已结束");
		assertEquals("本次咨询已结束", text(bind(chat, notice), R.id.chatAdapterTipMessageItemTipTextView));
		// Tapping the type 1102 tip starts request 3001 with type "2".
		bind(chat, row(chat, 1102, false, null)).findViewById(R.id.chatAdapterTipMessageItemTipTextView).performClick();
		ShadowActivity.IntentForResult tag = shadowOf(chat).getNextStartedActivityForResult();
		assertEquals(3001, tag.requestCode);
		assertEquals("2", tag.intent.getStringExtra("type"));
		// Tapping the type 1105 tip sends a type 8 message, which reaches the server's report.
		bind(chat, row(chat, 1105, false, null)).findViewById(R.id.chatAdapterTipMessageItemTipTextView).performClick();
		assertEquals(8, sent(mine(chat, 8)).getType());

		IMessage unknown = row(chat, 99, false, null);
		unknown.setUnknowntext("请升级后查看");
		// An unknown type falls back to its unknowntext in a plain text bubble.
		assertEquals("请升级后查看", text(bind(chat, unknown), R.id.chatAdapterMyMessageItemMessageContentTextView));
	}

	@Test
	public void theTeamAndWechatChatsShowAndSendMessages() {
		// The team chat shows a plain-text body from the cid it was opened with as a type 1 row
		// and leaves nothing unread, without any SMessage JSON.
		ActivityController<ChatActivityZY> zy = Robolectric.buildActivity(ChatActivityZY.class,
				new Intent().putExtra("cid", "1026756").putExtra("cName", "掌药小秘书")).setup();
		EMMessage news = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		news.setFrom("1026756");
		news.addBody(new TextMessageBody("新版本上线了"));
		EMChatManager.getInstance().deliverIncoming(news);
		assertEquals("新版本上线了", find(zy.get(), 1, "新版本上线了").getMessage());
		assertFalse(MessageStore.getInstance().hasUnread(me.uid));
		zy.pause().stop().destroy();

		ActivityController<ChatActivityWeixin> wechat = Robolectric.buildActivity(ChatActivityWeixin.class,
				new Intent().putExtra("cid", customer.uid).putExtra("cName", "微信用户")).setup();
		wechat.get().inputEditText.setText("您好");
		// The WeChat chat sends through the same send button and marks the row sent.
		wechat.get().findViewById(R.id.more_button).performClick();
		assertEquals(1, find(wechat.get(), 1, "您好").getIssuccess());
		wechat.pause().stop().destroy();
	}

	@Test
	public void withoutANetworkNothingIsSentAndTheTextStays() {
		ChatActivityCommon chat = chat();
		ConnectivityManager connectivity = (ConnectivityManager) chat.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the chat report no connection.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		chat.inputEditText.setText("在吗");
		chat.findViewById(R.id.more_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("网络状态不佳", ShadowToast.getTextOfLatestToast());
		assertEquals("在吗", chat.inputEditText.getText().toString());
		// Nothing is sent or added to the list, and the typed text stays in the box.
		assertEquals(null, find(chat, 1, "在吗"));
	}
}
