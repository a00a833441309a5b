/*
 * Covers the account screen and the screens it opens, against a local server. These include the
 * level, masked phone and scan count, rebinding the phone with an SMS code and new password,
 * setting a password, the pharmacist review entry, card sharing and logout. Screens the account
 * screen starts are built from its queued intents with Me.start. Results are handed back with
 * receiveResult, so that the account screen refreshes.
 */
package cn.teltanex.chemist.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import apiserver.Store;
import apiserver.Signup;
import apiserver.TestServer;
import apiserver.Users;
import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;
import cn.teltanex.chemist.pubblico.util.StringUtils;

@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {
    /**
     * Static, so the server outlives each test; each test adds an account under its own phone.
     */
    private static final Store store = TestServer.start();
    private final Users users = store.area(Users.class);

    @Test
    public void showsLevelMaskedPhoneAndScanCount() {
        Users.Account account = Me.loggedIn(users, "13900000301");
        account.profile.put("accountGrade", "2");
        account.profile.put("scanNum", "12");
        MyAccountActivity activity = Me.start(MyAccountActivity.class);
        // Profile data loads asynchronously, so the test waits until both the level and the scan
        // count are filled. accountGrade "2" shows as 中.
        TestServer.await(() -> Me.text(activity, R.id.level).equals("中") && !Me.text(activity, R.id.account).isEmpty());

        // The middle four digits are masked: 13900000301 keeps 139 and 0301.
        assertEquals("139****0301", Me.text(activity, R.id.account_phone));
        assertEquals("更换", Me.text(activity, R.id.bind_action));
        assertEquals("共扫描：12次", Me.text(activity, R.id.account));
    }

    @Test
    public void changesTheBoundPhoneWithACodeSentToTheNewOne() {
        Users.Account account = Me.loggedIn(users, "13900000302");
        MyAccountActivity activity = Me.start(MyAccountActivity.class);
        TestServer.await(() -> Me.text(activity, R.id.bind_action).equals("更换"));
        activity.findViewById(R.id.bind_layout).performClick();
        // The bind screen is opened for a result and gets the current phone in the extra "number".
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("13900000302", opened.intent.getStringExtra("number"));

        BindAccountActivity bind = Me.start(BindAccountActivity.class, opened.intent);
        // Binding the phone already in use is refused locally with a toast, before any
        // confirmation or request.
        Me.type(bind, R.id.bind_phone_input, "13900000302");
        bind.findViewById(R.id.bind_get_code).performClick();
        assertEquals("该手机已是您当前登录账号，请更换手机号绑定！", Me.toast());
        Me.type(bind, R.id.bind_phone_input, "13900000303");
        bind.findViewById(R.id.bind_get_code).performClick();
        TestServer.await(() -> Me.dialogMessage().equals("是否确定绑定该手机号？"));
        // Confirming the dialog sends the code request; the button stays disabled after the code
        // is sent.
        Me.confirm();
        TestServer.await(() -> Me.toast().equals("验证码已发送，请注意查收"));
        assertFalse(bind.findViewById(R.id.bind_get_code).isEnabled());

        Me.type(bind, R.id.bind_code_input, users.codeFor("13900000303"));
        Me.type(bind, R.id.bind_password_input, "pass123");
        Me.type(bind, R.id.bind_confirm_input, "pass123");
        bind.findViewById(R.id.bind_submit).performClick();
        TestServer.await(bind::isFinishing);
        // On success the server account holds the new phone and the md5 of the new password, and
        // the device stores isbd "1".
        assertEquals("13900000303", account.phone);
        assertEquals(StringUtils.md5("pass123"), account.password);
        assertEquals("1", PreferenceUtil.getString("pref_user_isbd"));

        // The account screen reloads only after it gets the bind result, so its masked phone
        // changes to the new number.
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, null);
        TestServer.await(() -> Me.text(activity, R.id.account_phone).equals("139****0303"));
    }

    @Test
    public void setsANewPassword() {
        Users.Account account = Me.loggedIn(users, "13900000304");
        MyAccountActivity activity = Me.start(MyAccountActivity.class);
        // With no accountGrade set, the level shows 低.
        TestServer.await(() -> Me.text(activity, R.id.level).equals("低"));
        activity.findViewById(R.id.layout_my_setting).performClick();
        SetPasswordActivity set = Me.start(SetPasswordActivity.class, shadowOf(activity).getNextStartedActivity());

        // Spaces alone are refused before the two entries are compared.
        Me.type(set, R.id.et_password_new, "      ");
        Me.type(set, R.id.et_password_confirm, "      ");
        set.findViewById(R.id.btn_submit).performClick();
        assertEquals("密码不能为空格", Me.toast());
        Me.type(set, R.id.et_password_new, "new123");
        set.findViewById(R.id.btn_submit).performClick();
        assertEquals("两次输入的密码不一致，请重试", Me.toast());
        Me.type(set, R.id.et_password_confirm, "new123");
        set.findViewById(R.id.btn_submit).performClick();
        // The success dialog appears after the server has stored the md5 of the new password;
        // confirming it finishes the screen.
        TestServer.await(() -> Me.dialogMessage().equals("设置密码成功，快用新密码重新登录吧！"));
        assertEquals(StringUtils.md5("new123"), account.password);
        Me.confirm();
        assertTrue(set.isFinishing());
    }

    @Test
    public void pharmacistStatusEntryOpensTheReviewState() {
        Users.Account account = Me.loggedIn(users, "13900000305");
        // The review status "2" and its reason are passed as extras to the status screen.
        store.area(Signup.class).setReview(account.uid, "2", "照片不清晰");
        MyAccountActivity activity = Me.start(MyAccountActivity.class);
        activity.findViewById(R.id.employee_info_layout).performClick();
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent status = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpdateEmployeeInfoStatusActivity.class.getName(), status.getComponent().getClassName());
        assertEquals("2", status.getStringExtra("status"));
        assertEquals("照片不清晰", status.getStringExtra("reason"));

        // The server knows no uid 9999. The loading dialog closes, a toast appears, and no screen
        // is started.
        PreferenceUtil.put("pref_user_uid", "9999");
        MyAccountActivity unknown = Me.start(MyAccountActivity.class);
        unknown.findViewById(R.id.employee_info_layout).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        TestServer.await(() -> !loading.isShowing());
        assertEquals("网络不好，请重试", Me.toast());
        assertNull(shadowOf(unknown).getNextStartedActivity());
    }

    @Test
    public void sharesMyCard() {
        Me.loggedIn(users, "13900000306");
        // The share card needs a stored card URL; with it, the share dialog offers the WeChat
        // layout.
        PreferenceUtil.put("pref_mp_url", System.getProperty("chemist.server") + "/ydzx/business/apppage/mp.html?uid=1");
        MyAccountActivity activity = Me.start(MyAccountActivity.class);
        activity.findViewById(R.id.account_share_card).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.layout_wechat_share) != null);
    }

    @Test
    public void logoutConfirmedQuitsAndClearsTheUser() {
        Users.Account account = Me.loggedIn(users, "13900000307");
        PreferenceUtil.put("pref_user_source", "1");
        // A chat session is opened first so that logout has one to end; the callbacks are left
        // empty.
        EMChatManager.getInstance().login(account.uid, "pw", new EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String message) { }
            public void onProgress(int progress, String status) { }
        });
        MyAccountActivity activity = Me.start(MyAccountActivity.class);
        activity.findViewById(R.id.account_logout).performClick();
        // Logout asks for confirmation first; only confirming clears the stored user and finishes
        // the screen.
        assertEquals("退出后您将无法使用任何功能，确定退出？", Me.dialogMessage());
        Me.confirm();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("", PreferenceUtil.getString("pref_user_uid"));
        assertEquals("", PreferenceUtil.getString("pref_user_source"));
        assertFalse(EMChat.getInstance().isLoggedIn());
        // The online state "2" reaches the server asynchronously, so the test polls for it after
        // the local checks.
        TestServer.await(() -> "2".equals(account.profile.get("online")));
    }
}
