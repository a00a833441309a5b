/*
 * Exercises MessageStore, the local chat database, on a plain Application. The tests cover
 * incoming and outgoing messages, conversation rows with unread counts, send and ack updates,
 * drafts, conversation removal, the conversation list adapter, and DbUpgradeHelper.
 * MessageStore.init runs before each test, and every test reads and writes through the same
 * singleton. message() builds messages where "me" is the pharmacist, named 药师, and each customer
 * is named 顾客 plus its id. Times are millisecond offsets from T.
 */
package cn.teltanex.chemist.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.adapter.ChatListAdapter;
import cn.teltanex.chemist.message.entity.DrugList;
import cn.teltanex.chemist.message.entity.IMessage;
import cn.teltanex.chemist.message.entity.IUser;
import cn.teltanex.chemist.message.entity.SMessage;

import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

// The manifest's YDApplication is not in the build yet (README, files left out); the test opens the store itself.
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class MessageStoreTest {

	/**
	 * A fixed base time makes ordering and the ten-minute gap depend only on the offsets used
	 * below.
	 */
	private static final long T = 1700000000000L;

	private Application app;
	private MessageStore store;

	@Before
	public void open() {
		app = RuntimeEnvironment.getApplication();
		MessageStore.init(app);
		store = MessageStore.getInstance();
	}

	private static SMessage message(String from, String to, int type, String text) {
		SMessage message = new SMessage();
		message.setFrom(from);
		message.setTo(to);
		message.setType(type);
		message.setName(from.equals("me") ? "药师" : "顾客" + from);
		message.setMessage(text);
		return message;
	}

	@Test
	public void storesIncomingAndOutgoingMessagesAsConversationsWithLastMessageAndUnreadCount() {
		// Passing the message through toString and Gson gives the message as it arrives in a chat
		// body, since toString yields the JSON Gson reads back.
		SMessage hello = new Gson().fromJson(message("c1", "me", 1, "你好").toString(), SMessage.class);
		store.saveMessage(hello, "m1", 0, T, "c1", hello.toString());
		// Saving and then storing the same id m1 still leaves one row: c1's chat later loads
		// exactly two messages, this one and the drug card.
		store.storeMessage(hello, "m1", 0, T, "c1", hello.toString());
		// c2's message is a minute older than c1's, which is why c1 comes first in the user list.
		store.saveMessage(message("c2", "me", 1, "在吗"), "m2", 0, T - 60000, "c2", "");
		SMessage drugs = message("me", "c1", 14, "");
		DrugList drug = new DrugList();
		drug.setDrugName("阿莫西林");
		drugs.setDrugList(new ArrayList<DrugList>(java.util.Collections.singletonList(drug)));
		IMessage sent = store.toChatMessage(drugs, T + 10 * 60000);
		// A newly built outgoing message has issuccess 2 until a send result updates it.
		assertEquals(2, sent.getIssuccess());

		List<IUser> users = store.getUsers("me");
		store.updateUsers(users, "me");
		assertEquals(2, users.size());
		assertEquals("c1", users.get(0).getCid());
		assertEquals("顾客c1", users.get(0).getUsername());
		// Only the incoming message counts as unread, not the outgoing card, so c1 shows 1.
		assertEquals(1, users.get(0).getRedNum());
		IMessage last = store.getLastMessage("c1", "me");
		assertEquals(14, last.getType());
		assertEquals("阿莫西林", last.getDrugList().get(0).getDrugname());
		assertTrue(store.hasUnread("me"));

		// Both conversations must be read before hasUnread turns false.
		store.markConversationRead("c1", "me");
		store.markConversationRead("c2", "me");
		assertFalse(store.hasUnread("me"));

		List<IMessage> chat = new ArrayList<IMessage>();
		store.loadMessages(0, "c1", "me", chat);
		assertEquals(2, chat.size());
		assertEquals("你好", chat.get(0).getMessage());
		assertEquals("me", chat.get(1).getFrom());
		// Ten minutes apart: each gets its own time header.
		assertEquals(1, chat.get(1).getDateflag());
		// Asking for more from the end of the loaded list returns false when nothing older
		// remains.
		assertFalse(store.loadMoreMessages(chat.size(), "c1", "me", chat));
	}

	@Test
	public void sendResultsAndAcksFindTheMessageByItsTimeThenByItsId() {
		// Two outgoing messages with no ids yet, told apart only by their local times T and
		// T+1000.
		store.toChatMessage(message("me", "c1", 1, "文字"), T);
		store.toChatMessage(message("me", "c1", 2, "/sdcard/a.jpg"), T + 1000);

		// The first result finds the message by its local time T and gives it id m1. The ack and
		// comment calls below then find it by that id.
		store.updateSendStatus("m1", T, 0);
		store.updateAckState("m1", 0, 1);
		// The second message is found by its local time T+1000 and gets id m2 and server time
		// T+5000.
		store.updateSendStatusByLocalTime("m2", T + 5000, T + 1000, 1);
		store.markCommented("m1");

		List<IMessage> chat = store.getMessages("c1", "me");
		// The list comes back newest first, so m2 precedes m1.
		assertEquals("m2", chat.get(0).getMsgid());
		assertEquals(1, chat.get(0).getIssuccess());
		assertEquals("m1", chat.get(1).getMsgid());
		assertEquals(1, chat.get(1).getIssuccess());
		assertEquals(1, chat.get(1).getIscomment());
	}

	@Test
	public void draftsAreKeptPerConversationAndRemovingAConversationDropsAllOfIt() {
		store.saveMessage(message("c1", "me", 1, "你好"), "m1", 0, T, "c1", "");
		store.saveMessage(message("c2", "me", 1, "在吗"), "m2", 0, T, "c2", "");
		store.saveDraft("c1", "me", "稍等");
		store.saveDraft("c2", "me", "好的");
		// A blank draft clears c2's draft: getDraft then returns "" and getDrafts lists only c1's.
		store.saveDraft("c2", "me", " ");
		assertEquals("稍等", store.getDraft("c1", "me"));
		assertEquals("", store.getDraft("c2", "me"));
		assertEquals(1, store.getDrafts("me").size());

		// Removal drops c1's user row, its messages and its draft, as the three checks below show.
		store.removeConversation("c1", "me");

		assertEquals(1, store.getUsers("me").size());
		assertNull(store.getLastMessage("c1", "me"));
		assertEquals("", store.getDraft("c1", "me"));
		assertEquals("c2", store.getUsers("me").get(0).getCid());
	}

	@Test
	public void aConversationRowShowsTheDraftInPlaceOfTheLastMessageAndTheUnreadCount() {
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
		// A type 2 message holds a picture path, and its row shows "[图片]" instead of the URL.
		store.saveMessage(message("c1", "me", 2, "http://127.0.0.1/a.jpg"), "m1", 0, T, "c1", "");
		store.saveMessage(message("c2", "me", 1, "在吗"), "m2", 0, T - 1000, "c2", "");
		store.saveDraft("c2", "me", "稍等");
		List<IUser> users = store.getUsers("me");
		store.updateUsers(users, "me");
		// The test attaches each row's last message and draft itself before the rows are bound.
		users.get(0).setLastmessage(store.getLastMessage("c1", "me"));
		users.get(1).setLastmessage(store.getLastMessage("c2", "me"));
		users.get(1).setDraft(store.getDrafts("me").get(0));
		ChatListAdapter adapter = new ChatListAdapter(app, users);
		FrameLayout parent = new FrameLayout(app);

		View picture = adapter.getView(0, null, parent);
		assertEquals("顾客c1", ((TextView) picture.findViewById(R.id.chat_user_name)).getText().toString());
		assertEquals("[图片]", ((TextView) picture.findViewById(R.id.chat_user_message)).getText().toString());
		assertEquals("1", ((TextView) picture.findViewById(R.id.chat_user_unread)).getText().toString());
		assertEquals(View.GONE, picture.findViewById(R.id.chat_user_draft).getVisibility());
		// Reusing the picture row as convertView checks that a recycled row switches to the draft
		// text and shows the draft marker.
		View draft = adapter.getView(1, picture, parent);
		assertEquals("稍等", ((TextView) draft.findViewById(R.id.chat_user_message)).getText().toString());
		assertEquals(View.VISIBLE, draft.findViewById(R.id.chat_user_draft).getVisibility());
	}

	@Test
	public void anUpgradeRebuildsTheTablesAndKeepsRowsWithTheirLinks() throws Exception {
		// Builds a version 1 database by hand, whose imessage table has no imid column yet.
		SQLiteDatabase old = app.openOrCreateDatabase("old.db", 0, null);
		old.execSQL("CREATE TABLE iuser (id INTEGER PRIMARY KEY AUTOINCREMENT, cid TEXT, uid TEXT, username TEXT)");
		old.execSQL("CREATE TABLE imessage (id INTEGER PRIMARY KEY AUTOINCREMENT, message TEXT, cid TEXT, uid TEXT, foreignId INTEGER)");
		old.execSQL("INSERT INTO iuser (id, cid, uid, username) VALUES (7, 'c1', 'me', '顾客')");
		old.execSQL("INSERT INTO imessage (id, message, cid, uid, foreignId) VALUES (3, '你好', 'c1', 'me', 7)");
		old.setVersion(1);
		old.close();

		// Opening at version 2 with DbUpgradeHelper runs the upgrade on the old file.
		DbUtils db = DbUtils.create(app, "old.db", 2, new DbUpgradeHelper());

		IMessage message = db.findFirst(IMessage.class, "cid = ?", "c1");
		assertEquals("你好", message.getMessage());
		// foreignId 7 links the message to user row 7, so reading 顾客 shows the link survived the
		// rebuild.
		assertEquals("顾客", message.getUser().getUsername());
		message.setImid("im-1");
		// Saving imid works only if the rebuilt table now has that column.
		db.saveOrUpdate(message);
		assertEquals("im-1", db.findAll(IMessage.class).get(0).getImid());
	}
}
