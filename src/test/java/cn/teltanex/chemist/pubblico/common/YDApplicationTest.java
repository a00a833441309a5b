/*
 * Checks the application-wide wiring. The Robolectric application is YDApplication, with
 * ImageLoader initialised and MessageStore empty; a chat login reports status "1" to the server,
 * and an incoming message makes the device vibrate. The second test follows a chat disconnect with
 * code -1014 on the running main screen: confirming the ConfirmDialog clears the stored uid and
 * logs out of chat. The main screen then restarts itself with login "1" and CLEAR_TOP and
 * finishes, and logging in again leads to one live main screen.
 */
package cn.teltanex.chemist.pubblico.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import apiserver.PubblicoState;
import apiserver.Store;
import apiserver.TestServer;
import apiserver.Users;
import cn.teltanex.chemist.AppHost;
import cn.teltanex.chemist.R;
import cn.teltanex.chemist.me.activity.LoginActivity;
import cn.teltanex.chemist.message.chat.MessageStore;
import cn.teltanex.chemist.pubblico.activity.MainActivity;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.nostra13.universalimageloader.core.ImageLoader;

@RunWith(RobolectricTestRunner.class)
public class YDApplicationTest {
    /**
     * The static store starts the server once for both tests.
     */
    private static final Store STORE = TestServer.start();

    @Test
    public void theAppsProcessSetsUpChatAndImages() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof YDApplication);
        assertTrue(ImageLoader.getInstance().isInited());
        // This is checked before any login, so no message has arrived yet.
        assertFalse(MessageStore.getInstance().hasMessages());

        Users.Account me = STORE.area(Users.class).add("13600607001", "x");
        PreferenceUtil.put("pref_user_uid", me.uid);
        EMChatManager.getInstance().login(me.uid, "pw", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // Login reports to the server asynchronously, so the test waits for status "1".
        TestServer.await(() -> "1".equals(STORE.area(PubblicoState.class).imStatus(me.uid)));

        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        // A text message from another uid with an empty JSON body is enough to set off the alert.
        message.setFrom("20001");
        message.addBody(new TextMessageBody("{}"));
        EMChatManager.getInstance().deliverIncoming(message);
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue("ChatHelper alerts the new message", shadowOf(vibrator).isVibrating());
    }

    @Test
    public void loginElsewhereOffersTheLoginScreenThroughTheMainScreenAndLogsOut() {
        // The account is stored with StringUtils.md5 of the password, and the login screen later
        // accepts "secret2" as typed.
        Users.Account me = STORE.area(Users.class).add("13600607002", StringUtils.md5("secret2"));
        PreferenceUtil.put("pref_user_uid", me.uid);
        PreferenceUtil.putInt("guidname", 1);
        Activity welcome = AppHost.launch();
        // After the START_SCREEN wait the welcome screen has started MainActivity. That intent
        // builds the main screen, so it gets the same extras.
        AppHost.wait(AppHost.START_SCREEN);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup();
        assertTrue(EMChat.getInstance().isLoggedIn());

        // In this test, disconnecting with -1014 is what brings up the ConfirmDialog with the
        // other-device text.
        EMChatManager.getInstance().disconnect(-1014);
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.diloag_tv_secondbtn)).getText().toString().contains("在另一台设备登录"));
        dialog.findViewById(R.id.dialog_btn_second).performClick();

        assertFalse(dialog.isShowing());
        assertEquals("", PreferenceUtil.getString("pref_user_uid"));
        assertFalse(EMChat.getInstance().isLoggedIn());
        Intent back = shadowOf(main.get()).getNextStartedActivity();
        // The component, the login extra and the masked CLEAR_TOP bit are joined into one string,
        // so one assert checks all three; the bit prints as its int value.
        assertEquals(MainActivity.class.getName() + " 1 " + Intent.FLAG_ACTIVITY_CLEAR_TOP,
                back.getComponent().getClassName() + " " + back.getStringExtra("login") + " " + (back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP));
        // Delivering that intent back through newIntent makes the main screen finish and start
        // LoginActivity.
        main.newIntent(back);
        assertTrue(main.get().isFinishing());
        LoginActivity login = AppHost.next(main.get());
        ((EditText) login.findViewById(R.id.login_phone)).setText("13600607002");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret2");
        login.findViewById(R.id.login).performClick();
        // Login answers from the server asynchronously, and the wait ends when the login screen
        // finishes.
        TestServer.await(login::isFinishing);
        MainActivity again = AppHost.next(login);
        assertTrue("one main screen runs", main.get().isFinishing() && !again.isFinishing());
    }
}
