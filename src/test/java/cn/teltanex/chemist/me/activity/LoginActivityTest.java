/*
 * Drives the launcher into the login screen and checks each login outcome against a local server.
 * These are a pharmacist reaching the main screen with stored preferences, the chat login and a
 * fan mark; a wrong password leaving nothing stored; and non-pharmacists being routed by role and
 * signup status. openLogin and typeIn reach a filled login screen. signUp presses login and then
 * the dialog's second button, and returns the intent that the tap started.
 */
package cn.teltanex.chemist.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.Signup;
import apiserver.Store;
import apiserver.PubblicoState;
import apiserver.TestServer;
import apiserver.Users;
import cn.teltanex.chemist.AppHost;
import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.activity.MainActivity;
import cn.teltanex.chemist.pubblico.common.RedPointManager;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

import com.easemob.chat.EMChat;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Static, so accounts from every test share one store; each uses its own phone.
     */
    private static final Store STORE = TestServer.start();

    /** From the launcher to the login screen (the guide already seen). */
    private static LoginActivity openLogin() {
        // Marking the guide as seen lets the launcher go past its guide, so the next screen is the
        // login.
        PreferenceUtil.putInt("guidname", 1);
        Activity welcome = AppHost.launch();
        AppHost.wait(AppHost.START_SCREEN);
        return AppHost.next(welcome);
    }

    private static LoginActivity typeIn(String phone, String password) {
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        return login;
    }

    private static Users.Account account(String phone, String password) {
        // The server keeps the md5 of the password, the same value the other tests compare with
        // account.password.
        return STORE.area(Users.class).add(phone, StringUtils.md5(password));
    }

    @Test
    public void pharmacistLogsInToTheMainScreen() {
        Users.Account account = account("13600608001", "secret1");
        account.profile.put("realName", "张药师");
        // A fan mark of 2 for the uid on the server is what the login should load into
        // RedPointManager.
        STORE.area(PubblicoState.class).raiseMark(account.uid, "3", 2);

        LoginActivity login = openLogin();
        // The button enables only once both phone and password are filled, as the following steps
        // check field by field.
        assertFalse(login.loginButton.isEnabled());
        ((EditText) login.findViewById(R.id.login_phone)).setText("13600608001");
        assertFalse(login.loginButton.isEnabled());
        ((EditText) login.findViewById(R.id.login_password)).setText("secret1");
        assertTrue(login.loginButton.isEnabled());
        login.loginButton.performClick();
        // Login finishes asynchronously, and the fan mark is loaded separately, so the test waits
        // for both.
        TestServer.await(() -> login.isFinishing() && RedPointManager.getInstance().isFanMarked());

        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(account.uid, PreferenceUtil.getString("pref_user_uid"));
        assertEquals("张药师", PreferenceUtil.getString("pref_user_realname"));
        assertEquals("13600608001", PreferenceUtil.getString("pref_user_phone"));
        assertTrue(EMChat.getInstance().isLoggedIn());
        assertEquals("2", RedPointManager.getInstance().getFanNum());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        account("13600608002", "secret2");
        LoginActivity login = typeIn("13600608002", "secret3");
        login.loginButton.performClick();
        TestServer.await(() -> "密码不正确".equals(ShadowToast.getTextOfLatestToast()));

        // A failed login stores no uid and keeps the screen open.
        assertEquals("", PreferenceUtil.getString("pref_user_uid"));
        assertFalse(login.isFinishing());
    }

    /** Logs in as a non-pharmacist and taps [药师入驻] in the dialog; the screen it opens. */
    private static Intent signUp(LoginActivity login) {
        login.loginButton.performClick();
        // A non-pharmacist gets a ConfirmDialog after login; the test waits until it is actually
        // showing before tapping.
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_btn_second).performClick();
        TestServer.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void nonPharmacistsAreOfferedTheSignUpAndSeeTheirStatus() {
        // The role "user" routes to the common-user application screen.
        account("13600608004", "secret4").profile.put("role", "user");
        assertEquals(CommonUserBecomeEmployeeActivity.class.getName(), signUp(typeIn("13600608004", "secret4")).getComponent().getClassName());

        Users.Account clerk = account("13600608003", "secret3");
        clerk.profile.put("role", "clerk");
        assertEquals(ClerkBecomeEmployeeActivity.class.getName(), signUp(typeIn("13600608003", "secret3")).getComponent().getClassName());

        // Once the clerk has a signup status of "2", the same tap opens the status screen with
        // that status as an extra.
        STORE.area(Signup.class).setStatus(clerk.uid, "2", "");
        Intent status = signUp(typeIn("13600608003", "secret3"));
        assertEquals(ClerkStatueActivity.class.getName(), status.getComponent().getClassName());
        assertEquals("2", status.getStringExtra("status"));
    }
}
