package cn.teltanex.chemist.message.chat;

import android.content.Context;

import cn.teltanex.chemist.message.entity.DrugList;
import cn.teltanex.chemist.message.entity.IArticle;
import cn.teltanex.chemist.message.entity.IDraft;
import cn.teltanex.chemist.message.entity.IDrugList;
import cn.teltanex.chemist.message.entity.IMessage;
import cn.teltanex.chemist.message.entity.IOrder;
import cn.teltanex.chemist.message.entity.IPharmacist;
import cn.teltanex.chemist.message.entity.IUser;
import cn.teltanex.chemist.message.entity.SMessage;
import cn.teltanex.chemist.pubblico.util.StringUtils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The local chat database. A conversation is one contact (cid, the contact's IM id) seen by one
 * owner (uid, the logged-in user): an IUser row, its IMessage rows (datetime in epoch ms) and at
 * most one IDraft. Saving a message makes or refreshes the conversation's IUser and moves it to
 * the top of the list. A failing database is logged and reads as empty.
 */
public class MessageStore {

	private static final String DB_NAME = "chemist.db";
	private static final int DB_VERSION = 1;
	/** Messages per page of a chat's history. */
	private static final int PAGE_SIZE = 25;
	/** A message more than this after the one before it gets a time header (dateflag 1). */
	private static final long DATE_GAP = 5 * 60 * 1000L;
	/** Messages older than this count as expired for the cache screen. */
	private static final long EXPIRY = 7 * 24 * 60 * 60 * 1000L;

	private static final String CONVERSATION = "cid = ? AND uid = ?";
	private static final String NEWEST_FIRST = " ORDER BY CAST(datetime AS INTEGER) DESC, id DESC";
	private static final String OLDEST_FIRST = " ORDER BY CAST(datetime AS INTEGER), id";

	private static MessageStore instance;

	private final Context context;
	private final DbUtils db;
	/** The account that logged in last (LoginCallback). */
	private String loginUser;

	private MessageStore(Context context) {
		this.context = context;
		db = DbUtils.create(context, DB_NAME, DB_VERSION, new DbUpgradeHelper());
		try {
			db.createTableIfNotExist(IUser.class);
			db.createTableIfNotExist(IMessage.class);
			db.createTableIfNotExist(IPharmacist.class);
			db.createTableIfNotExist(IArticle.class);
			db.createTableIfNotExist(IDraft.class);
			db.createTableIfNotExist(IOrder.class);
			db.createTableIfNotExist(IDrugList.class);
		} catch (DbException e) {
			LogUtils.e("MessageStore: " + e);
		}
	}

	/** Opens the store on the application's database; YDApplication calls it at start. */
	public static synchronized void init(Context context) {
		instance = new MessageStore(context.getApplicationContext());
	}

	public static synchronized MessageStore getInstance() {
		if (instance == null) {
			throw new IllegalStateException("MessageStore.init has not been called");
		}
		return instance;
	}

	public synchronized void setLoginUser(String account) {
		loginUser = account;
	}

	/** The owner's conversations, most recent first; null when the database cannot be read. */
	public synchronized List<IUser> getUsers(String ownerUid) {
		try {
			return db.findAll(IUser.class, "uid = ? ORDER BY CAST(lasttime AS INTEGER) DESC", ownerUid);
		} catch (DbException e) {
			LogUtils.e("MessageStore: " + e);
			return null;
		}
	}

	/** Sets each conversation's unread count (redNum). */
	public synchronized void updateUsers(List<IUser> users, String ownerUid) {
		for (IUser user : users) {
			user.setRedNum((int) count(CONVERSATION + " AND isread = 0", user.getCid(), ownerUid));
		}
	}

	/** The stored contact of the conversation; null when none is stored yet. */
	public synchronized IUser getUserInfo(String ownerUid, String cid) {
		return first(IUser.class, CONVERSATION, cid, ownerUid);
	}

	/** Stores the contact, replacing the stored row of the same conversation. */
	public synchronized void saveUser(IUser user) {
		try {
			if (db.update(user, CONVERSATION, user.getCid(), user.getUid()) == 0) {
				db.saveOrUpdate(user);
			}
		} catch (DbException e) {
			LogUtils.e("MessageStore: " + e);
		}
	}

	/** Deletes the conversation: its contact, messages (with their drugs) and draft. */
	public synchronized void removeConversation(String cid, String ownerUid) {
		try {
			db.delete(IDrugList.class, "foreignIdDrugList IN (SELECT id FROM imessage WHERE " + CONVERSATION + ")", cid, ownerUid);
			db.delete(IMessage.class, CONVERSATION, cid, ownerUid);
			db.delete(IDraft.class, CONVERSATION, cid, ownerUid);
			db.delete(IUser.class, CONVERSATION, cid, ownerUid);
		} catch (DbException e) {
			LogUtils.e("MessageStore: " + e);
		}
	}

	/**
	 * Stores a received message (readFlag 1 when its chat is on screen, else 0) from the contact
	 * from to message.getTo(). The same IM message id is stored once.
	 */
	public synchronized IMessage saveMessage(SMessage message, String msgId, int readFlag, long time, String from, String rawMessage) {
		IMessage stored = toMessage(message, from, message.getTo(), time);
		stored.setFrom(from);
		stored.setMsgid(msgId);
		stored.setIsread(readFlag);
		stored.setIssuccess(1);
		stored.setOriginalmessage(rawMessage);
		if (StringUtils.isNotBlank(msgId)) {
			IMessage known = first(IMessage.class, "msgid = ? AND uid = ?", msgId, stored.getUid());
			if (known != null) {
				return known;
			}
		}
		insert(stored, contact(stored.getCid(), stored.getUid(), message, time));
		return stored;
	}

	public IMessage storeMessage(SMessage message, String msgId, int readFlag, long time, String from, String rawMessage) {
		return saveMessage(message, msgId, readFlag, time, from, rawMessage);
	}

	/** Stores a message being sent (issuccess 2) and returns it for the chat list. */
	public synchronized IMessage toChatMessage(SMessage message, long time) {
		IMessage stored = toMessage(message, message.getTo(), message.getFrom(), time);
		stored.setIsread(1);
		stored.setIssuccess(2);
		insert(stored, contact(stored.getCid(), stored.getUid(), null, time));
		return stored;
	}

	/** Stores a local entry (a tip) as it is, in its conversation. */
	public synchronized void saveMessage(IMessage message) {
		insert(message, first(IUser.class, CONVERSATION, message.getCid(), message.getUid()));
	}

	/**
	 * Records a send result or delivery ack: the message with this id, or the one still sending
	 * that was stamped with msgTime, gets the id and the status (0 failed, 1 sent).
	 */
	public synchronized void updateStatus(String msgId, long msgTime, int status) {
		List<IMessage> found = StringUtils.isNotBlank(msgId)
				? find(IMessage.class, "msgid = ? OR (datetime = ? AND issuccess = 2)", msgId, String.valueOf(msgTime))
				: find(IMessage.class, "datetime = ? AND issuccess = 2", String.valueOf(msgTime));
		for (IMessage message : found) {
			message.setMsgid(msgId);
			message.setIssuccess(status);
			save(message);
		}
	}

	public void updateAckState(String msgId, long msgTime, int status) {
		updateStatus(msgId, msgTime, status);
	}

	public void updateSendStatus(String msgId, long msgTime, int status) {
		updateStatus(msgId, msgTime, status);
	}

	/** An image is stamped with the local time it was picked, not with the IM message's time. */
	public void updateSendStatusByLocalTime(String msgId, long msgTime, long localTime, int status) {
		updateStatus(msgId, localTime, status);
	}

	public synchronized void markCommented(String msgId) {
		for (IMessage message : find(IMessage.class, "msgid = ?", msgId)) {
			message.setIscomment(1);
			save(message);
		}
	}

	public synchronized void markConfirmed(String msgId) {
		for (IMessage message : find(IMessage.class, "msgid = ?", msgId)) {
			message.setIsconfirm(1);
			save(message);
		}
	}

	public synchronized void markConversationRead(String cid, String ownerUid) {
		for (IMessage message : find(IMessage.class, CONVERSATION + " AND isread = 0", cid, ownerUid)) {
			message.setIsread(1);
			save(message);
		}
	}

	public synchronized boolean hasUnread(String ownerUid) {
		return count("uid = ? AND isread = 0", ownerUid) > 0;
	}

	public synchronized boolean hasMessages() {
		return count(null) > 0;
	}

	public synchronized boolean hasExpiredMessages() {
		return count("CAST(datetime AS INTEGER) < ?", System.currentTimeMillis() - EXPIRY) > 0;
	}

	public synchronized IMessage getLastMessage(String cid, String ownerUid) {
		return first(IMessage.class, CONVERSATION + NEWEST_FIRST + " LIMIT 1", cid, ownerUid);
	}

	/** The whole conversation, newest first. */
	public synchronized List<IMessage> getMessages(String cid, String ownerUid) {
		return find(IMessage.class, CONVERSATION + NEWEST_FIRST, cid, ownerUid);
	}

	/** Unread messages of the conversation, oldest first. */
	public synchronized List<IMessage> getPendingMessages(String cid, String ownerUid) {
		return find(IMessage.class, CONVERSATION + " AND isread = 0" + OLDEST_FIRST, cid, ownerUid);
	}

	/** Appends one page of the conversation, oldest first, skipping the newest offset messages. */
	public synchronized void loadMessages(int offset, String cid, String ownerUid, List<IMessage> messages) {
		messages.addAll(page(offset, cid, ownerUid));
	}

	/** Puts the page before offset at the top of messages; false when there is nothing older. */
	public synchronized boolean loadMoreMessages(int offset, String cid, String ownerUid, List<IMessage> messages) {
		List<IMessage> older = page(offset, cid, ownerUid);
		messages.addAll(0, older);
		return !older.isEmpty();
	}

	/**
	 * Whether the consultation with the contact is open (its preferences file says
	 * pref_close_query_state "open", as a received text or image sets it).
	 */
	public boolean isSessionActive(String cid, String ownerUid) {
		return "open".equals(context.getSharedPreferences(cid, Context.MODE_PRIVATE).getString("pref_close_query_state", ""));
	}

	public boolean isAwaitingReply(String cid, String ownerUid) {
		return isSessionActive(cid, ownerUid);
	}

	public synchronized List<IDraft> getDrafts(String ownerUid) {
		return find(IDraft.class, "uid = ?", ownerUid);
	}

	public synchronized String getDraft(String cid, String ownerUid) {
		IDraft draft = first(IDraft.class, CONVERSATION, cid, ownerUid);
		return draft != null ? draft.getContent() : "";
	}

	/** Keeps the unsent text of a chat; blank text removes the draft. */
	public synchronized void saveDraft(String cid, String ownerUid, String text) {
		try {
			db.delete(IDraft.class, CONVERSATION, cid, ownerUid);
			if (StringUtils.isNotBlank(text)) {
				IDraft draft = new IDraft();
				draft.setCid(cid);
				draft.setUid(ownerUid);
				draft.setContent(text);
				draft.setLasttime(String.valueOf(System.currentTimeMillis()));
				db.saveOrUpdate(draft);
			}
		} catch (DbException e) {
			LogUtils.e("MessageStore: " + e);
		}
	}

	private List<IMessage> page(int offset, String cid, String ownerUid) {
		List<IMessage> page = find(IMessage.class, CONVERSATION + NEWEST_FIRST + " LIMIT ? OFFSET ?", cid, ownerUid, PAGE_SIZE, offset);
		Collections.reverse(page);
		return page;
	}

	private IMessage toMessage(SMessage message, String cid, String ownerUid, long time) {
		IMessage stored = new IMessage();
		stored.setCid(cid);
		stored.setUid(ownerUid);
		stored.setFrom(message.getFrom());
		stored.setTo(message.getTo());
		stored.setType(message.getType());
		stored.setMessage(message.getMessage());
		stored.setDatetime(String.valueOf(time));
		if (message.getDrugList() != null) {
			for (DrugList drug : message.getDrugList()) {
				IDrugList row = new IDrugList();
				row.setDrugid(drug.drugId);
				row.setDrugname(drug.drugName);
				row.setDrugpic(drug.drugPic);
				row.setPack(drug.pack);
				row.setDrugnumber(drug.drugNum);
				row.setDrugprice(drug.drugPrice);
				row.setOtc(drug.OTC);
				row.setYibao(drug.yibao);
				row.setXiyao(drug.xiyao);
				row.setNumberType(drug.numberType);
				stored.getDrugList().add(row);
			}
		}
		return stored;
	}

	/**
	 * The conversation's contact, made when missing and moved to the top by time. A received
	 * message (sender) also refreshes the contact's name, avatar, type and phone.
	 */
	private IUser contact(String cid, String ownerUid, SMessage sender, long time) {
		IUser contact = first(IUser.class, CONVERSATION, cid, ownerUid);
		if (contact == null) {
			contact = new IUser();
			contact.setCid(cid);
			contact.setUid(ownerUid);
		}
		if (sender != null) {
			if (StringUtils.isNotBlank(sender.getName())) {
				contact.setUsername(sender.getName());
			}
			if (StringUtils.isNotBlank(sender.getAvatar())) {
				contact.setAvatar(sender.getAvatar());
			}
			if (StringUtils.isNotBlank(sender.getUserType())) {
				contact.setUsertype(sender.getUserType());
			}
			if (StringUtils.isNotBlank(sender.getPhone())) {
				contact.setPhone(sender.getPhone());
			}
		}
		if (time > millis(contact.getLasttime())) {
			contact.setLasttime(String.valueOf(time));
		}
		save(contact);
		return contact;
	}

	/** Saves a new message with its drugs; it gets a time header when it is the first or comes DATE_GAP after the one before. */
	private void insert(IMessage message, IUser contact) {
		IMessage previous = getLastMessage(message.getCid(), message.getUid());
		if (previous == null || millis(message.getDatetime()) - millis(previous.getDatetime()) > DATE_GAP) {
			message.setDateflag(1);
		}
		message.setUser(contact);
		save(message);
		if (message.getDrugList() != null && !message.getDrugList().isEmpty()) {
			for (IDrugList drug : message.getDrugList()) {
				drug.setMessage(message);
			}
			try {
				db.saveAll(message.getDrugList());
			} catch (DbException e) {
				LogUtils.e("MessageStore: " + e);
			}
		}
	}

	private static long millis(String time) {
		try {
			return Long.parseLong(time);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private <T> List<T> find(Class<T> type, String selection, Object... args) {
		try {
			return db.findAll(type, selection, args);
		} catch (DbException e) {
			LogUtils.e("MessageStore: " + e);
			return new ArrayList<T>();
		}
	}

	private <T> T first(Class<T> type, String selection, Object... args) {
		try {
			return db.findFirst(type, selection, args);
		} catch (DbException e) {
			LogUtils.e("MessageStore: " + e);
			return null;
		}
	}

	private long count(String selection, Object... args) {
		try {
			return db.count(IMessage.class, selection, args);
		} catch (DbException e) {
			LogUtils.e("MessageStore: " + e);
			return 0;
		}
	}

	private void save(Object entity) {
		try {
			db.saveOrUpdate(entity);
		} catch (DbException e) {
			LogUtils.e("MessageStore: " + e);
		}
	}
}
