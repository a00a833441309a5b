/*
 * Tests MainActivity reached the way a user reaches it: from the app's launch through the welcome
 * screen, with the local test server behind it. STORE is shared by every test, so each test adds
 * its own user with a distinct phone number. The tests cover tab content, offline tab switching,
 * instant messages delivered through EMChatManager and the server reports they cause, the double
 * back press, the heartbeat and the paths back to login.
 */
package cn.teltanex.chemist.pubblico.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.IncomeState;
import apiserver.StartState;
import apiserver.Store;
import apiserver.TestServer;
import apiserver.Users;
import cn.teltanex.chemist.AppHost;
import cn.teltanex.chemist.R;
import cn.teltanex.chemist.me.activity.LoginActivity;
import cn.teltanex.chemist.message.chat.MessageStore;
import cn.teltanex.chemist.message.entity.IMessage;
import cn.teltanex.chemist.message.entity.SMessage;
import cn.teltanex.chemist.message.fragment.MessageFragment;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.google.gson.Gson;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Started when the class loads, so the server is up before any test opens the app.
     */
    private static final Store STORE = TestServer.start();

    /** From the launcher to the main screen, with the user's login preferences stored. */
    private static MainActivity openMain(Users.Account account) {
        // These preferences are stored before launch so the app starts with the account as its
        // logged-in user. AppHost.launch opens the welcome screen, AppHost.wait lets START_SCREEN
        // pass, and next returns the MainActivity the welcome screen started.
        PreferenceUtil.put("pref_user_uid", account.uid);
        PreferenceUtil.put("pref_user_realname", account.profile.get("realName"));
        PreferenceUtil.putInt("guidname", 1);
        Activity welcome = AppHost.launch();
        AppHost.wait(AppHost.START_SCREEN);
        return AppHost.next(welcome);
    }

    /**
     * Builds the chat payload with type 1. The tests store it directly or send it as JSON in a
     * text body.
     */
    private static SMessage message(String from, String to, String name, String text) {
        SMessage message = new SMessage();
        message.setFrom(from);
        message.setTo(to);
        message.setName(name);
        message.setType(1);
        message.setMessage(text);
        return message;
    }

    @Test
    public void eachTabShowsItsOwnContentAndOfflineStillSwitches() {
        Users.Account me = STORE.area(Users.class).add("13600609001", "x");
        me.profile.put("realName", "王药师");
        // One effective income of "1200" dated today must appear on the me tab as ￥1200.00.
        STORE.area(IncomeState.class).addIncome(me.uid, LocalDate.now(), IncomeState.EFFECT, "1200");
        me.profile.put("levelName", "金牌药师");
        // Stored locally before launch, so the message tab lists 李先生 from local storage.
        MessageStore.getInstance().saveMessage(message("20001", me.uid, "李先生", "头疼吃什么药"), "m1", 0, System.currentTimeMillis(), "20001", "");
        MainActivity main = openMain(me);
        TestServer.await(() -> AppHost.texts(main).contains("李先生"));

        main.findViewById(R.id.tab_rb_community).performClick();
        TestServer.await(() -> AppHost.texts(main).contains("用药交流"));
        assertTrue(AppHost.texts(main).contains("全部"));

        main.findViewById(R.id.tab_rb_me).performClick();
        TestServer.await(() -> AppHost.texts(main).contains("￥1200.00"));
        assertTrue(AppHost.texts(main).contains("金牌药师"));
        assertTrue(AppHost.texts(main).contains("王药师"));

        // Offline, a tab switch still happens but also shows the network toast.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        main.findViewById(R.id.tab_rb_message).performClick();
        AppHost.wait(Duration.ZERO);
        assertEquals("额~您的网络连接似乎有问题，请检查您的网络设置！", ShadowToast.getTextOfLatestToast());
        // The message fragment becomes current and still shows its stored conversation.
        assertTrue(main.currentFragment instanceof MessageFragment);
        assertTrue(AppHost.texts(main).contains("李先生"));
        // After the switch, the fragment at index 2 has a view, and that view is hidden.
        assertEquals(View.GONE, main.fragments[2].getView().getVisibility());
    }

    @Test
    public void incomingMessageIsStoredAndShownAndASentOneAcknowledged() {
        Users.Account me = STORE.area(Users.class).add("13600609002", "x");
        MainActivity main = openMain(me);
        // The unread dot stays hidden until a message arrives.
        assertEquals(View.GONE, main.messageDot.getVisibility());

        EMMessage in = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        in.setFrom("20002");
        // The text body carries the SMessage as JSON, the same form the app sends.
        in.addBody(new TextMessageBody(new Gson().toJson(message("20002", me.uid, "赵女士", "孩子发烧了"))));
        EMChatManager.getInstance().deliverIncoming(in);

        // The dot is checked with no wait, so delivery must show it right away.
        assertEquals(View.VISIBLE, main.messageDot.getVisibility());
        TestServer.await(() -> AppHost.texts(main).containsAll(List.of("赵女士", "孩子发烧了")));
        StartState server = STORE.area(StartState.class);
        // Each received message is reported to the server under its id, and the first message from
        // a sender begins exactly one chat. The report's third field must be "1".
        TestServer.await(() -> server.report(in.getMsgId()) != null && server.chatsBegun(me.uid, "20002") == 1);
        assertEquals("1", server.report(in.getMsgId())[2]);

        EMMessage picture = EMMessage.createReceiveMessage(EMMessage.Type.IMAGE);
        picture.setFrom("1026756");
        // From this sender, an image message is listed under the name 掌药小秘书.
        picture.addBody(new ImageMessageBody("http://127.0.0.1/uploads/1.png"));
        EMChatManager.getInstance().deliverIncoming(picture);
        TestServer.await(() -> AppHost.texts(main).contains("掌药小秘书"));

        long time = System.currentTimeMillis();
        SMessage reply = message(me.uid, "20002", "王药师", "多喝水");
        // The reply is saved locally with the same time that the outgoing message carries. After
        // sending, the last stored message for this pair holds the sent message's id and success
        // flag 1.
        MessageStore.getInstance().toChatMessage(reply, time);
        EMMessage out = EMMessage.createSendMessage(EMMessage.Type.TXT);
        out.setReceipt("20002");
        out.addBody(new TextMessageBody(new Gson().toJson(reply)));
        out.setMsgTime(time);
        EMChatManager.getInstance().sendMessage(out, null);
        IMessage sent = MessageStore.getInstance().getLastMessage("20002", me.uid);
        assertEquals(out.getMsgId(), sent.getMsgid());
        assertEquals(1, sent.getIssuccess());
    }

    @Test
    public void backTwiceExitsHeartbeatPingsAndReLoginRequestsOpenLogin() {
        Users.Account me = STORE.area(Users.class).add("13600609003", "x");
        // Stored before launch so the main screen starts its heartbeat; the test waits for exactly
        // one ping.
        PreferenceUtil.put("pref_user_source", "1");
        PreferenceUtil.put("pref_heart_beat_time", "600");
        MainActivity main = openMain(me);
        TestServer.await(() -> STORE.area(StartState.class).pings(me.uid) == 1);

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only warns with a toast; a second one finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        AppHost.wait(Duration.ZERO);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());

        MainActivity again = openMain(me);
        // A new intent with login "1" ends the main screen and starts LoginActivity.
        again.onNewIntent(new Intent().putExtra("login", "1"));
        assertTrue(again.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        MainActivity third = openMain(me);
        third.findViewById(R.id.tab_rb_me).performClick();
        AppHost.wait(Duration.ZERO);
        // The account screen is opened for a result. Answering RESULT_OK ends the main screen and
        // starts LoginActivity.
        third.findViewById(R.id.account_entry).performClick();
        Intent account = shadowOf(third).getNextStartedActivityForResult().intent;
        shadowOf(third).receiveResult(account, Activity.RESULT_OK, null);
        assertTrue(third.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
    }
}
