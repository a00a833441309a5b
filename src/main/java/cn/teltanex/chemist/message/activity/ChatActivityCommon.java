/*
 * Runs a one-to-one chat screen between the signed-in user (the inherited userId) and the contact
 * whose id arrives in the "cid" extra. onCreate reads the extras, builds the views, and loads
 * stored history from MessageStore into the one `messages` list that MessageAdapter draws. It also
 * requests the contact's details and can send a drug passed in the intent. Every outgoing kind
 * (text, typed, drug list, picture) is built as an SMessage, appended to `messages`, and bumps
 * sentCount, which checkMessageTips watches to insert tip rows. Between onResume and onStop the
 * activity receives EMChatManager events in onEvent; rows for this chat are added on the UI
 * thread, and other chats are stored and counted as unread. The draft is saved on pause and open
 * requests are canceled on destroy.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.adapter.MessageAdapter;
import cn.teltanex.chemist.message.chat.MessageStore;
import cn.teltanex.chemist.message.entity.DrugInfo;
import cn.teltanex.chemist.message.entity.DrugList;
import cn.teltanex.chemist.message.entity.IDrugList;
import cn.teltanex.chemist.message.entity.IMessage;
import cn.teltanex.chemist.message.entity.IUser;
import cn.teltanex.chemist.message.entity.SMessage;
import cn.teltanex.chemist.message.entity.StoreEmployeeList;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.common.PhotoPicker;
import cn.teltanex.chemist.pubblico.util.ChatHelper;
import cn.teltanex.chemist.pubblico.util.FileUploader;
import cn.teltanex.chemist.pubblico.util.NetworkUtils;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Besides being the screen, the activity is itself the EMChatManager event listener. Its
 * package-private fields are reachable by the listener and callback classes in this package that
 * are constructed with `this`.
 */
public class ChatActivityCommon extends BaseActivity implements EMEventListener {

    PullToRefreshListView listView;
    EditText inputEditText;
    /**
     * 120 * 1000 = 120000 ms, two minutes; static, so one value is shared by every instance.
     */
    static long idleTimeoutMillis = 120 * 1000;
    /**
     * 2 * 60 * 1000 = 120000 ms; initChatHistory compares the age of the user's own last message
     * with this when MessageStore reports the session as active.
     */
    static long replyTimeoutMillis = 2 * 60 * 1000;
    private TextWatcher textWatcher = new InputTextWatcher(this);
    ImageView sendPicButton;
    MessageAdapter messageAdapter;
    View moreButton;
    View toggleMenuButton;
    /**
     * The single list the adapter is built over; sends, receives, pending loads and tip rows all
     * append here, and the screen only changes after notifyDataSetChanged.
     */
    List<IMessage> messages = new ArrayList<IMessage>();
    /**
     * Counts rows added while this activity lives: sends, pictures, received rows for this chat
     * and pending rows. checkMessageTips reacts only when it equals exactly 10 or 30.
     */
    private int sentCount = 0;

    Context context28;

    IUser otherUser;
    String chatId;
    int tipCount = 0;//提示count
    /**
     * Set in onCreate when the stored user type is anything but "2". While true, no reply-timeout
     * tip, no 10/30 count tip and no recommendation request is made.
     */
    boolean xyRestricted = false;
    String pendingText;
    private View ratingButton;
    private PhotoPicker photoPickHelper = new PhotoPicker(this);
    private TextView titleText;
    TextView statusText;
    private TextView subtitleText;
    String contactName;
    String storeName;
    /**
     * Set only when initChatHistory adds the 1001 reply-timeout row.
     */
    boolean tipShown = false;
    Handler uiHandler = new IdleCheckHandler(this);
    StoreEmployeeList employeeList;
    ImageView callButton;
    /**
     * checkMessageTips adds the 1002 row only when this equals "0".
     */
    String queryState;
    /**
     * Kept so onDestroy can cancel the contact-info request if it is still running.
     */
    private HttpHandler requestHandler;
    /**
     * Kept so onDestroy can cancel the recommendation request.
     */
    private HttpHandler recommendHandler;
    /**
     * 环信聊天未读数量
     */
    int unreadCount;
    /**
     * Filled only when the intent carries a "drugList" extra, which onCreate sends right away.
     */
    private DrugInfo sharedDrug;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there depends on it.
        setContentView(layoutId());
        context28 = this;
        unreadCount = 0;
        // The extras are read before initViews, which uses chatId for the draft and
        // contactName/storeName for the title bar.
        chatId = getIntent().getStringExtra("cid");
        contactName = getIntent().getStringExtra("cName");
        storeName = getIntent().getStringExtra("cStoreName");

        // Compared with a string literal; for any type other than "2" the tip and recommendation
        // logic is switched off.
        if (!PreferenceUtil.getString("pref_user_usertype").equals("2")) {
            xyRestricted = true;
        }
        // initViews must run before initChatHistory, which needs callButton and listView to exist.
        initViews();
        initChatHistory();
        requestUserInfo(chatId);
        MessageStore.getInstance().markConversationRead(chatId, userId);//标记当前连天为已读


        // This runs after initChatHistory has created messageAdapter and listView, which
        // sendDrugListMessage updates at once.
        if (getIntent().getSerializableExtra("drugList") != null) {
            sharedDrug = (DrugInfo) getIntent().getSerializableExtra("drugList");
            sendDrugInfo(sharedDrug);
        }

    }

    /** The screen's layout; the other chat screens keep these views under their own layout. */
    int layoutId() {
        return R.layout.activity_chat;
    }

    /**
     * Prepares the history and the adapter. It stores a 1106 row when needed, loads rows into
     * `messages`, and resolves the contact. It may add a greeting and a reply-timeout tip, then
     * sets up scrolling and pull-to-refresh.
     */
    private void initChatHistory() {
        IMessage lastMessage = MessageStore.getInstance().getLastMessage(chatId, userId);
        // A 1106 row is saved unless the newest stored message already has that type, so reopening
        // the chat does not stack them.
        if (lastMessage == null || lastMessage.getType() != 1106) {
            IMessage tip = new IMessage();
            tip.setType(1106);
            tip.setUid(userId);
            tip.setCid(chatId);
            tip.setFrom(chatId);
            tip.setTo(userId);
            // The row is timed 10000 ms before the last message so it sorts ahead of it: a last
            // message at 1000000 gives 990000. With no history it takes the current time.
            tip.setDatetime(String.valueOf(lastMessage != null ? Long.parseLong(lastMessage.getDatetime()) - 10000 : System.currentTimeMillis()));
            MessageStore.getInstance().saveMessage(tip);
        }
        // Fills the shared list in place; the adapter is created over this same list further down.
        MessageStore.getInstance().loadMessages(0, chatId, userId, messages);
        LogUtils.w("IMessageData 聊天记录：" + messages.size());

        otherUser = MessageStore.getInstance().getUserInfo(userId, chatId);
        // A contact not stored yet (a chat opened straight from a page) starts from the extras.
        if (otherUser == null) {
            otherUser = new IUser();
            otherUser.setCid(chatId);
            otherUser.setUid(userId);
            otherUser.setUsername(contactName);
        }


        // The call button only gets a click listener when the contact has a non-empty phone
        // number.
        if (otherUser.getPhone() != null && !"".equals(otherUser.getPhone())) {
            callButton.setOnClickListener(new ConsultClickListener(this));
        }

        // Storing the greeting and then reloading puts two rows in the list, the tip and the
        // greeting, and index 1, the greeting, gets date flag 1.
        if (messages.size() == 1) {//聊天记录只有一个提示=》添加聊天开场白
            messages.clear();
            SMessage greetMessage = new SMessage();
            greetMessage.setType(1);
            greetMessage.setFrom(chatId);
            greetMessage.setTo(userId);
            greetMessage.setName(contactName);
            // The greeting names the store and the contact when a store name came in the extras;
            // otherwise a generic sentence is used.
            if (storeName != null && !"".equals(storeName)) {
                greetMessage.setMessage("您好，我是" + storeName + "的药剂师" + contactName + "，很高兴为您服务，请问您有什么要咨询的呢？");
            } else {
                greetMessage.setMessage("您好，很高兴为您服务，请问您有什么问题需要咨询？");
            }
            if (otherUser != null) {
                try {
                    greetMessage.setAvatar(otherUser.getAvatar());
                    greetMessage.setUserType(otherUser.getUsertype());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            MessageStore.getInstance().storeMessage(greetMessage, null, 1, System.currentTimeMillis(), chatId, "");
            MessageStore.getInstance().loadMessages(0, chatId, userId, messages);
            if (messages.get(1) != null) {
                messages.get(1).setDateflag(1);
            }
        }

        // The current user's own profile comes entirely from saved preferences and goes to the
        // adapter as the second party.
        IUser userInfo = new IUser();
        userInfo.setUsername(PreferenceUtil.getString("pref_user_realname"));
        userInfo.setAvatar(PreferenceUtil.getString("pref_user_avatar"));
        userInfo.setUid(PreferenceUtil.getString("pref_user_uid"));
        userInfo.setUsertype(PreferenceUtil.getString("pref_user_usertype"));
        userInfo.setPhone(PreferenceUtil.getString("pref_user_phone"));

        messageAdapter = new MessageAdapter(context28, messages, otherUser, userInfo);
        listView.setAdapter(messageAdapter);
        // A 1001 tip and a recommendation request follow when the last row is the user's own and
        // is not of type 14, 15 or 16. It must also be older than a limit: replyTimeoutMillis
        // while the session is active, 60000 ms otherwise. A message 90 s old gets the tip only
        // when the session is inactive.
        if (!xyRestricted) {
            if (messages.size() > 0) {
                IMessage lastMessageTemp = messages.get(messages.size() - 1);
                long time = Long.parseLong(lastMessageTemp.getDatetime());
                if (userId.equals(lastMessageTemp.getFrom()) && lastMessageTemp.getType() != 15 && lastMessageTemp.getType() != 16 && lastMessageTemp.getType() != 14) {
                    if (MessageStore.getInstance().isSessionActive(chatId, userId)) {
                        if (System.currentTimeMillis() - time > replyTimeoutMillis) {
                            IMessage message = new IMessage();
                            message.setType(1001);
                            tipCount++;
                            messages.add(message);
                            tipShown = true;
                            requestRecommendPharmacist();
                        }
                    } else {
                        if (System.currentTimeMillis() - time > 60 * 1000) {
                            IMessage message = new IMessage();
                            message.setType(1001);
                            tipCount++;
                            messages.add(message);
                            tipShown = true;
                            requestRecommendPharmacist();
                        }
                    }
                }
            }
        }


        messageAdapter.notifyDataSetChanged();
        // Selecting position messages.size() scrolls to the bottom of the list.
        listView.getRefreshableView().setSelection(messages.size());
        // Pull-from-start is enabled only when at least 25 rows were loaded; with fewer,
        // pull-to-refresh is disabled.
        if (messages.size() >= 25) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        listView.setOnRefreshListener(new PullToRefreshListener(this));
    }

    //初始化View
    private void initViews() {
        showBackButton();
        callButton = (ImageView) findViewById(R.id.call_button);
        sendPicButton = (ImageView) findViewById(R.id.send_more_button);
        moreButton = findViewById(R.id.more_button);
        moreButton.setOnClickListener(new SendClickListener(this));
        toggleMenuButton = findViewById(R.id.toggle_menu_button);
        inputEditText = (EditText) findViewById(R.id.input_edittext);
        inputEditText.setOnTouchListener(new ListTouchListener(this));
        inputEditText.setOnKeyListener(new SendKeyListener(this));
        // The watcher is attached before the draft is restored, so it also sees the setText on the
        // next line.
        inputEditText.addTextChangedListener(textWatcher);
        // Restores the text saved by onPause for this chat and user.
        inputEditText.setText(MessageStore.getInstance().getDraft(chatId, userId));
        sendPicButton.setOnClickListener(new ToggleMenuClickListener(this));
        listView = (PullToRefreshListView) findViewById(R.id.msg_listView);
        titleText = ((TextView) findViewById(R.id.title));
        subtitleText = ((TextView) findViewById(R.id.subtitle));
        // The title keeps the layout's text when no contact name was passed; the subtitle is
        // hidden when the store name is null or empty.
        if (contactName != null) {
            titleText.setText(contactName);
        }
        if (storeName != null && !"".equals(storeName)) {
            subtitleText.setText(storeName);
        } else {
            subtitleText.setVisibility(View.GONE);
        }
        ratingButton = findViewById(R.id.rating_button);
        ratingButton.setOnClickListener(new HideMenuClickListener(this));
        findViewById(R.id.common_language_button).setOnClickListener(new CommonLanguageMenuClickListener(this));
        statusText = ((TextView) findViewById(R.id.text_info));
    }

    /**
     * Hides the soft keyboard through the decor view's window token, but only while the input
     * method is active.
     */
    protected void hideKeyboard() {
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im.isActive()) {
            im.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * An empty string sends nothing. Without a network a toast is shown and no row is added.
     */
    void sendTextMessage(String text) {
        String message = text;
        if (!"".equals(message)) {
            if (!NetworkUtils.isNetworkAvailable(context28)) {
                ToastUtils.show("网络状态不佳");
                return;
            }
            // The message is added to the local conversation before sending, so it stays in the
            // chat's history whatever the send outcome.
            EMConversation conversation = EMChatManager.getInstance().getConversation(chatId);
            //生成环信消息
            final EMMessage emMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
            //设置消息分型和属性
            emMessage.setChatType(EMMessage.ChatType.Chat);
            //生成自定义格式消息
            SMessage mes = new SMessage();
            mes.setFrom(userId);
            mes.setTo(chatId);
            mes.setType(1);
            mes.setName(PreferenceUtil.getString("pref_user_realname"));
            mes.setUserType(PreferenceUtil.getString("pref_user_usertype"));
            mes.setAvatar(PreferenceUtil.getString("pref_user_avatar"));
            mes.setPhone(PreferenceUtil.getString("pref_user_phone"));
            mes.setMessage(message);
            //将自定义格式添加到环信消息
            TextMessageBody txtBody = new TextMessageBody(mes.toString());
            LogUtils.w("chatCommon" + mes);
            emMessage.addBody(txtBody);
            //设置接收人
            emMessage.setReceipt(chatId);

            //存入会话
            conversation.addMessage(emMessage);

            // The row takes the EMMessage's own time; resendMessage later reads it back from the
            // row's datetime.
            IMessage chatMessage = MessageStore.getInstance().toChatMessage(mes, emMessage.getMsgTime());
            messages.add(chatMessage);
            //发送消息
            EMChatManager.getInstance().sendMessage(emMessage, new ChatMessageSendCallback(this, emMessage));
            LogUtils.w("message.getMsgTime()===============sendtextMessage" + emMessage.getMsgTime());
            // sentCount is raised and tips are checked before the redraw, so a tip row lands just
            // below this message.
            sentCount++;
            checkMessageTips();
            messageAdapter.notifyDataSetChanged();
            listView.getRefreshableView().setSelection(messages.size());
        }
    }

    /**
     * Same as sendTextMessage except the type is given (16 for the evaluation, which excludes this
     * message from the reply-timeout tip; only type 16 needs text), and a different send callback
     * is used.
     */
    void sendTypedMessage(int type, String text) {
        String message = text;
        // Only type 16 is blocked on empty text. For example, (16, "") sends nothing, while (1,
        // "") is still sent.
        if (type != 16 || !"".equals(message)) {
            if (!NetworkUtils.isNetworkAvailable(context28)) {
                ToastUtils.show("网络状态不佳");
                return;
            }
            EMConversation conversation = EMChatManager.getInstance().getConversation(chatId);
            //生成环信消息
            final EMMessage emMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
            //设置消息分型和属性
            emMessage.setChatType(EMMessage.ChatType.Chat);
            //生成自定义格式消息
            SMessage mes = new SMessage();
            mes.setFrom(userId);
            mes.setTo(chatId);
            mes.setType(type);
            mes.setName(PreferenceUtil.getString("pref_user_realname"));
            mes.setUserType(PreferenceUtil.getString("pref_user_usertype"));
            mes.setAvatar(PreferenceUtil.getString("pref_user_avatar"));
            mes.setPhone(PreferenceUtil.getString("pref_user_phone"));
            mes.setMessage(message);
            //将自定义格式添加到环信消息
            TextMessageBody txtBody = new TextMessageBody(mes.toString());
            LogUtils.w("chatCommon" + mes);
            emMessage.addBody(txtBody);
            //设置接收人
            emMessage.setReceipt(chatId);

            //存入会话
            conversation.addMessage(emMessage);

            IMessage chatMessage = MessageStore.getInstance().toChatMessage(mes, emMessage.getMsgTime());
            messages.add(chatMessage);
            //发送消息
            EMChatManager.getInstance().sendMessage(emMessage, new ChatMessageRetrySendCallback(this, emMessage));
            LogUtils.w("message.getMsgTime()===============sendtextMessage" + emMessage.getMsgTime());
            sentCount++;
            checkMessageTips();
            messageAdapter.notifyDataSetChanged();
            listView.getRefreshableView().setSelection(messages.size());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the panel is visible, any key only hides it and is consumed; otherwise normal key
        // handling applies.
        boolean panelVisible = toggleMenuButton.getVisibility() == View.VISIBLE;
        if (panelVisible) {
            toggleMenuButton.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        // Every event's message is handed to shareContent before the event type is checked; a
        // picture (from the system account) goes with an empty text.
        EMMessage message = (EMMessage) event.getData();
        TextMessageBody body;
        // Only text bodies give text; a picture or other body gives "".
        String bodychat = message.getBody() instanceof TextMessageBody ? ((TextMessageBody) message.getBody()).getMessage() : "";
        Gson gson = new Gson();


        // The id and the recipient both use the current user; the type is always "1" and the ack
        // state 3, whatever the event.
        String id = userId;
        String to = userId;
        String from = message.getFrom();
        String type = "1";
        String chatext = bodychat;
        String msgid = ((EMMessage) event.getData()).getMsgId();

        int ackState = 3;
        long msgtime = message.getMsgTime();

        // This runs for every event type, delivery and read acks included.
        shareContent(id, from, to, type, chatext, msgid, ackState, msgtime);
        //开始接收和读取提醒的地方
        switch (event.getEvent()) {
            case EventNewMessage: { // 获取到新消息
                //事件消息
                EMMessage emm = (EMMessage) event.getData();
                LogUtils.w("message body father======" + emm);
                // Messages from this fixed sender id are stored straight from their raw body
                // instead of being parsed as SMessage, and are never added to the on-screen list.
                String forgeid = "1026756";
                if (emm.getChatType() == EMMessage.ChatType.Chat) {
                    //系统账号消息
                    if (emm.getFrom().equals(forgeid)) {
                        if (emm.getType() == EMMessage.Type.TXT) {
                            //生成本地消息
                            body = (TextMessageBody) emm.getBody();
                            SMessage Messageq = new SMessage();
                            Messageq.setTo(PreferenceUtil.getString("pref_user_uid"));
                            Messageq.setFrom(forgeid);
                            Messageq.setName("示例客服");
                            Messageq.setMessage(body.getMessage());
                            Messageq.setType(1);
                            MessageStore.getInstance().storeMessage(Messageq, emm.getMsgId(), 0, emm.getMsgTime(), emm.getFrom(), "");
                            unreadCount++;
                        }
                        if (emm.getType() == EMMessage.Type.IMAGE) {
                            //生成本地消息
                            ImageMessageBody imageBody = (ImageMessageBody) emm.getBody();
                            SMessage Messageq = new SMessage();
                            Messageq.setTo(PreferenceUtil.getString("pref_user_uid"));
                            Messageq.setFrom(forgeid);
                            Messageq.setName("示例客服");
                            Messageq.setMessage(imageBody.getRemoteUrl());
                            Messageq.setType(2);
                            MessageStore.getInstance().storeMessage(Messageq, emm.getMsgId(), 0, emm.getMsgTime(), emm.getFrom(), "");
                            unreadCount++;
                        }
                    } else {
                        //环信文本消息
                        body = (TextMessageBody) emm.getBody();
                        //转自定义格式消息
                        SMessage Messageq = gson.fromJson(body.getMessage(), SMessage.class);
                        // The sender is overwritten with the EMMessage's own sender, so the check
                        // against the chat id relies on the transport field, not the body's.
                        Messageq.setFrom(emm.getFrom());
                        // Rows from the open chat are stored and shown; any other sender's message
                        // is only stored and adds to unreadCount.
                        if (Messageq.getFrom().equals(getChatId())) {
                            final IMessage chatmessage = MessageStore.getInstance().storeMessage(Messageq, emm.getMsgId(), 1, emm.getMsgTime(), emm.getFrom(), body.getMessage());


                            // The list is changed and redrawn through runOnUiThread because this
                            // callback is not assumed to run on the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    messages.add(chatmessage);
                                    sentCount++;
                                    checkMessageTips();
                                    // The refresh runs synchronously inside the UI-thread
                                    // runnable, after the row and any tip have been added.
                                    new ChatListRefreshRunnable(ChatActivityCommon.this).run();
                                }
                            });
                        } else {
                            //刷新外面的消息列表
                            if (Messageq.getType() == 1 || Messageq.getType() == 2) {
                                SharedPreferences openCloseState = context28.getSharedPreferences(Messageq.getFrom(), Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = openCloseState.edit();
                                editor.putString("pref_close_query_state", "open");
                                editor.commit();
                            }
                            MessageStore.getInstance().storeMessage(Messageq, emm.getMsgId(), 0, emm.getMsgTime(), emm.getFrom(), body.getMessage());
                            unreadCount++;
                        }
                    }
                }
                // unreadCount starts at 0 in onCreate and only grows, so once positive every later
                // new-message event posts the updater.
                if (unreadCount > 0) {
                    runOnUiThread(new ChatCountUpdater(this));
                }
                break;
            }
            case EventDeliveryAck: { // 获取到已发送回执
                EMMessage ackedMessage = (EMMessage) event.getData();
                // Delivery acks update the stored state only for single-chat messages sent to the
                // current chat id.
                if (ackedMessage.getChatType() == EMMessage.ChatType.Chat && ackedMessage.getTo().equals(getChatId())) {
                    //修改状态
                    MessageStore.getInstance().updateAckState(ackedMessage.getMsgId(), ackedMessage.getMsgTime(), 1);
                }
                break;
            }
            // Read acks are subscribed to but change nothing here.
            case EventReadAck: { // 获取到已读回执
                break;
            }
            default:
                break;
        }

    }

    public String getChatId() {
        return this.chatId;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The registration pairs with the unregistration in onStop, so events only arrive while
        // the screen is started.
        ChatHelper.getInstance().addListener(this);
        EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventDeliveryAck, EMNotifierEvent.Event.EventReadAck});
        // Picks up messages that were stored while the screen was not listening.
        loadPendingMessages();
        // Focus is cleared so the input does not grab focus on its own when the screen returns.
        inputEditText.clearFocus();
        PageTracker.enterPage(context28);
    }


    /**
     * Appends the stored pending rows one by one and calls checkMessageTips after each. That way a
     * batch that crosses 10 or 30 still hits the exact counts.
     */
    private void loadPendingMessages() {
        List<IMessage> pending = MessageStore.getInstance().getPendingMessages(chatId, userId);
        if (pending != null && pending.size() > 0) {
            for (IMessage message : pending) {
                messages.add(message);
                sentCount++;
                checkMessageTips();
            }
            // The adapter exists after onCreate; the guard only skips the redraw if it does not.
            if (messageAdapter != null) {
                messageAdapter.notifyDataSetChanged();
                listView.getRefreshableView().setSelection(messages.size());
            }
            // Read state is marked only when something pending was actually shown.
            MessageStore.getInstance().markConversationRead(chatId, userId);
        }
    }

    /**
     * Builds a signed URL from the contact's id and the current user's id; the parameter shadows
     * the field of the same name.
     */
    public void requestUserInfo(String chatId) {
        String uidStr = chatId;
        String uidMe = userId;
        String employeeInfo = ApiUrls.signUrl(ApiUrls.employeeInfoUrl, uidStr, uidMe);
        LogUtils.e("=========" + employeeInfo);
        requestHandler = sendGetRequest(employeeInfo, new EmployeeInfoCallback(this));
    }

    @Override
    protected void onStop() {
        // Unregistering first means no event can arrive while the read mark below is written.
        EMChatManager.getInstance().unregisterEventListener(this);
        ChatHelper.getInstance().removeListener(this);
        //阅读标记===先存点信息再标记已读
        MessageStore.getInstance().markConversationRead(chatId, userId);
        super.onStop();
    }

    /**
     * Uses exact equality, so each tip is added only at the call where the count hits its value.
     * Type 1004 comes at 30 when the contact's type is not "0", and type 1002 at 10 when
     * queryState is "0". Both need xyRestricted false.
     */
    private void checkMessageTips() {
        if (sentCount == 30 && !xyRestricted && !"0".equals(otherUser.getUsertype())) {
            IMessage tipLongMessages = new IMessage();
            tipLongMessages.setType(1004);
            tipCount++;
            messages.add(tipLongMessages);
        }

        if (sentCount == 10 && !xyRestricted && "0".equals(queryState)) {
            IMessage tipCheckQuery = new IMessage();
            tipCheckQuery.setType(1002);
            tipCount++;
            messages.add(tipCheckQuery);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.w("requestCode" + requestCode);
        LogUtils.w("resultCode" + resultCode);
        LogUtils.w("data" + data);

        // Neither the comment nor the drug-confirmation branch runs unless the result is
        // RESULT_OK.
        if (resultCode == RESULT_OK) {
            // Marks the returned message id as commented in the store and on the first matching
            // row, then sends the rating as a type 16 message and adds a 1005 row.
            if (requestCode == 983489) {
                if (data != null) {
                    String messageId = data.getStringExtra("messageId");
                    MessageStore.getInstance().markCommented(messageId);
                    for (int positionFlag = 0; positionFlag < messages.size(); positionFlag++) {
                        if (messages.get(positionFlag).getMsgid() != null &&
                                messages.get(positionFlag).getMsgid().equals(messageId)) {
                            IMessage messageSet = messages.get(positionFlag);
                            messageSet.setIscomment(1);
                            messages.set(positionFlag, messageSet);
                            if (messageAdapter != null) {
                                messageAdapter.notifyDataSetChanged();
                                listView.getRefreshableView().setSelection(messages.size());
                            }
                            break;
                        }
                    }
                    String rank = data.getStringExtra("rank");

                    String comment = data.getStringExtra("content");
                    if (comment != null) {
                        // Built from the contact name, the rank and the text, for example "Ann",
                        // "5", "ok" gives "Ann\n服务评价：5分\nok". A null content sends nothing.
                        String content = otherUser.getUsername() + "\n服务评价：" + rank + "分\n" + data.getStringExtra("content");
                        sendTypedMessage(16, content);
                        IMessage message = new IMessage();
                        message.setType(1005);
                        tipCount++;
                        messages.add(message);
                        if (messageAdapter != null) {
                            messageAdapter.notifyDataSetChanged();
                            listView.getRefreshableView().setSelection(messages.size());
                        }
                    }
                }
            }

            // Marks the returned message id as confirmed in the store and on the first row with
            // that id.
            if (requestCode == 1214 && data != null) {
                String drugMessageId = data.getStringExtra("messageId");
                MessageStore.getInstance().markConfirmed(drugMessageId);
                for (int positionFlag = 0; positionFlag < messages.size(); positionFlag++) {
                    if (messages.get(positionFlag).getMsgid() != null &&
                            messages.get(positionFlag).getMsgid().equals(drugMessageId)) {
                        IMessage drugMessageSet = messages.get(positionFlag);
                        drugMessageSet.setIsconfirm(1);
                        messages.set(positionFlag, drugMessageSet);
                        if (messageAdapter != null) {
                            messageAdapter.notifyDataSetChanged();
                            listView.getRefreshableView().setSelection(messages.size());
                        }
                        break;
                    }
                }
            }
        }
        // Every result, whatever its code or result code, is also passed to photoPickHelper; a
        // picked image comes back through ImagePickCallback.
        photoPickHelper.handleResult(requestCode, resultCode, data, new ImagePickCallback(this));
    }

    /**
     * Shows the picture's local path as a type 2 row right away, then uploads the file. Unlike the
     * text sends, no EMMessage is built here.
     */
    void sendImageMessage(File f) {
        String message = f.getAbsolutePath();
        LogUtils.w("发送图片");
        if (!NetworkUtils.isNetworkAvailable(context28)) {
            ToastUtils.show("网络状态不佳");
            return;
        }

        SMessage mes = new SMessage();
        mes.setFrom(userId);
        mes.setTo(chatId);
        mes.setType(2);
        mes.setName(PreferenceUtil.getString("pref_user_realname"));
        mes.setUserType(PreferenceUtil.getString("pref_user_usertype"));
        mes.setAvatar(PreferenceUtil.getString("pref_user_avatar"));
        mes.setPhone(PreferenceUtil.getString("pref_user_phone"));
        mes.setMessage(message);

        // This time is given both to the row and to the upload callback, which ties the upload
        // back to the row.
        Long msgTime = System.currentTimeMillis();
        IMessage chatMessage = MessageStore.getInstance().toChatMessage(mes, msgTime);
        messages.add(chatMessage);

        sentCount++;
        checkMessageTips();

        messageAdapter.notifyDataSetChanged();
        FileUploader.upload(f, FileUploader.defaultType, new ImageUploadCallback(this, msgTime));
    }

    /**
     * Sends a failed message again under its first time, so the send callbacks find its row: a
     * picture still on this device is uploaded again, anything else goes out as its text (or drug
     * list) once more.
     */
    public void resendMessage(IMessage failed) {
        // Without a network, nothing changes and the row keeps its failed state.
        if (!NetworkUtils.isNetworkAvailable(context28)) {
            ToastUtils.show("网络状态不佳");
            return;
        }
        // The row's original time is kept and reused, so the store update and the send callbacks
        // address the same row.
        long msgTime = Long.parseLong(failed.getDatetime());
        // Send state 2 is set in the store and on the row before sending, and the list is redrawn.
        MessageStore.getInstance().updateSendStatus(failed.getMsgid(), msgTime, 2);
        failed.setIssuccess(2);
        messageAdapter.notifyDataSetChanged();
        // A type 2 row is uploaded again only if its message is a path to a file that still
        // exists. Otherwise its message string goes out in a text body like any other type.
        if (failed.getType() == 2 && new File(failed.getMessage()).exists()) {
            FileUploader.upload(new File(failed.getMessage()), FileUploader.defaultType, new ImageUploadCallback(this, msgTime));
            return;
        }
        SMessage mes = new SMessage();
        mes.setFrom(userId);
        mes.setTo(chatId);
        mes.setType(failed.getType());
        mes.setName(PreferenceUtil.getString("pref_user_realname"));
        mes.setUserType(PreferenceUtil.getString("pref_user_usertype"));
        mes.setAvatar(PreferenceUtil.getString("pref_user_avatar"));
        mes.setPhone(PreferenceUtil.getString("pref_user_phone"));
        mes.setMessage(failed.getMessage());
        // Stored drug rows (IDrugList) are copied field by field into DrugList so the resent body
        // carries the same list.
        if (failed.getDrugList() != null && failed.getDrugList().size() > 0) {
            ArrayList<DrugList> drugs = new ArrayList<DrugList>();
            for (IDrugList row : failed.getDrugList()) {
                DrugList drug = new DrugList();
                drug.setDrugId(row.getDrugid());
                drug.setDrugName(row.getDrugname());
                drug.setDrugPic(row.getDrugpic());
                drug.setPack(row.getPack());
                drug.setDrugNum(row.getDrugnumber());
                drug.setDrugPrice(row.getDrugprice());
                drug.setOTC(row.getOtc());
                drug.setYibao(row.getYibao());
                drug.setXiyao(row.getXiyao());
                drug.setNumberType(row.getNumberType());
                drugs.add(drug);
            }
            mes.setDrugList(drugs);
        }
        EMMessage emMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
        emMessage.setChatType(EMMessage.ChatType.Chat);
        emMessage.addBody(new TextMessageBody(mes.toString()));
        emMessage.setReceipt(chatId);
        // Overriding the new EMMessage's time with the original keeps it matched to the existing
        // row.
        emMessage.setMsgTime(msgTime);
        EMChatManager.getInstance().getConversation(chatId).addMessage(emMessage);
        // The message is not added to `messages` again; the existing row is reused.
        EMChatManager.getInstance().sendMessage(emMessage, new ChatMessageRetrySendCallback(this, emMessage));
    }

    public void openPhotoPicker() {
        // The result arrives in onActivityResult, which hands it to photoPickHelper.
        photoPickHelper.pick(1, null);
    }


    /**
     * Does nothing while xyRestricted is true; otherwise it fetches with a URL signed with the
     * user's id and keeps the handler for onDestroy.
     */
    public void requestRecommendPharmacist() {
        //获取推荐药剂师
        if (!xyRestricted) {
            String employeeInfo = ApiUrls.signUrl(ApiUrls.recommendChemistUrl, userId);
            LogUtils.e("获取推荐药剂师 : " + employeeInfo);
            recommendHandler = sendGetRequest(employeeInfo, new PharmacistInfoCallback(this));
        }
    }


    /**
     * Both bounds are strict and use the device's local hour: 9 through 20 give true, and 8 or 21
     * give false, so 20:59 is true and 21:00 is false.
     */
    public boolean isWorkingHours() {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        LogUtils.w("hour========" + hour);
        if (8 < hour && hour < 21) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.w("onPause===================");
        // Saves whatever is in the input, even an empty string, as the draft that initViews
        // restores next time.
        MessageStore.getInstance().saveDraft(chatId, userId, inputEditText.getText().toString());

        PageTracker.leavePage(context28);
    }


    /**
     * A null or empty list sends nothing. The message has type 14, which initChatHistory leaves
     * out of the reply-timeout check.
     */
    void sendDrugListMessage(List<DrugList> drugLists) {
        if (drugLists == null || drugLists.size() == 0) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context28)) {
            ToastUtils.show("网络状态不佳");
            return;
        }
        EMConversation conversation = EMChatManager.getInstance().getConversation(chatId);
        //生成环信消息
        final EMMessage emMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
        //设置消息分型和属性
        emMessage.setChatType(EMMessage.ChatType.Chat);
        //生成自定义格式消息
        SMessage mes = new SMessage();
        mes.setFrom(userId);
        mes.setTo(chatId);
        mes.setType(14);
        mes.setName(PreferenceUtil.getString("pref_user_realname"));
        mes.setUserType(PreferenceUtil.getString("pref_user_usertype"));
        mes.setAvatar(PreferenceUtil.getString("pref_user_avatar"));
        mes.setPhone(PreferenceUtil.getString("pref_user_phone"));
        mes.setDrugList((ArrayList<DrugList>) (List<?>) drugLists);
        //将自定义格式添加到环信消息
        emMessage.addBody(new TextMessageBody(mes.toString()));
        //设置接收人
        emMessage.setReceipt(chatId);

        //存入会话
        conversation.addMessage(emMessage);

        IMessage chatMessage = MessageStore.getInstance().toChatMessage(mes, emMessage.getMsgTime());
        messages.add(chatMessage);
        //发送消息
        EMChatManager.getInstance().sendMessage(emMessage, new TextSendCallback(this, emMessage));

        // As with the other sends, tips are checked before the redraw and scroll.
        sentCount++;
        checkMessageTips();
        messageAdapter.notifyDataSetChanged();
        listView.getRefreshableView().setSelection(messages.size());
    }

    /**
     * Copies the shared drug's fields into one DrugList and sends it as a one-item list.
     */
    private void sendDrugInfo(DrugInfo sharedDrug) {
        DrugList drugList = new DrugList();
        drugList.setDrugName(sharedDrug.drugName);
        drugList.setDrugId(sharedDrug.drugId);
        drugList.setPack(sharedDrug.form);
        drugList.setDrugNum(sharedDrug.drugNum);
        drugList.setOTC(sharedDrug.OTC);
        drugList.setYibao(sharedDrug.yibao);
        drugList.setXiyao(sharedDrug.xiyao);
        drugList.setNumberType(sharedDrug.numberType);
        drugList.setDrugPic(sharedDrug.picPath);

        List<DrugList> list = new ArrayList<>();
        list.add(drugList);
        sendDrugListMessage(list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each request is canceled only if it was started.
        if (requestHandler != null) {
            requestHandler.cancel();
        }
        if(recommendHandler != null){
            recommendHandler.cancel();
        }
    }
}
