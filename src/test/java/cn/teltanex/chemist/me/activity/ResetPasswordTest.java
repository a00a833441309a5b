/*
 * Tests the password reset screens against the test server. The paths covered are reset by phone
 * and texted code inside the phone fragment, an unregistered number sent on to registration, reset
 * by email in the second tab, and the standalone reset-by-phone screen. Each path ends by
 * dismissing a success dialog and checking that the screen finishes and returns the phone in a
 * cellphone extra. Accounts are seeded into the shared Users area with MD5 passwords, and outcomes
 * are checked by reading the stored hash back.
 */
package cn.teltanex.chemist.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import apiserver.AccountState;
import apiserver.Store;
import apiserver.TestServer;
import apiserver.Users;
import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.util.StringUtils;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    private static final Store store = TestServer.start();
    private final Users users = store.area(Users.class);

    @Test
    public void resetsByPhoneWithTheTextedCode() {
        users.add("13900000201", StringUtils.md5("old123"));
        ResetPasswordActivity activity = Me.start(ResetPasswordActivity.class);
        // The form lives in a fragment, so fields are found in its view with the local type helper
        // rather than through the activity.
        View form = activity.phoneFragment.getView();
        type(form, R.id.et_phone, "13900000201");
        form.findViewById(R.id.btn_vcode).performClick();
        TestServer.await(() -> Me.toast().equals("验证码已发送，请注意查收"));

        type(form, R.id.et_vcode, users.codeFor("13900000201"));
        type(form, R.id.et_new_password, "new123");
        type(form, R.id.et_confirm, "new123");
        form.findViewById(R.id.btn_reset).performClick();
        // The success message arrives in a dialog, not a toast; the hash is checked once that
        // dialog shows.
        TestServer.await(() -> Me.dialogMessage().equals("重置密码成功，快用新密码重新登录吧！"));
        assertEquals(StringUtils.md5("new123"), users.byPhone("13900000201").password);

        // Confirming the dialog is what finishes the screen and sets its result.
        Me.confirm();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("13900000201", shadowOf(activity).getResultIntent().getStringExtra("cellphone"));
    }

    @Test
    public void anUnregisteredPhoneGoesToRegistrationAndComesBackWithIt() {
        ResetPasswordActivity activity = Me.start(ResetPasswordActivity.class);
        View form = activity.phoneFragment.getView();
        type(form, R.id.et_phone, "13900000202");
        form.findViewById(R.id.btn_vcode).performClick();
        // An unknown number is caught when the code is requested, before any reset is attempted.
        TestServer.await(() -> Me.dialogMessage().equals("亲，该手机号未被注册过，是否现在去注册？"));

        Me.confirm();
        ShadowActivity.IntentForResult register = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RegisterActivity.class.getName(), register.intent.getComponent().getClassName());
        assertEquals("13900000202", register.intent.getStringExtra("cellphone"));

        // Simulates registration succeeding; the reset screen should pass the phone straight on in
        // its own result and finish.
        shadowOf(activity).receiveResult(register.intent, Activity.RESULT_OK, new Intent().putExtra("cellphone", "13900000202"));
        assertTrue(activity.isFinishing());
        assertEquals("13900000202", shadowOf(activity).getResultIntent().getStringExtra("cellphone"));
    }

    @Test
    public void resetsByEmailWhenUserNameAndAddressMatch() {
        users.add("13900000203", StringUtils.md5("old123")).profile.put("email", "aa@b.cn");
        ResetPasswordActivity activity = Me.start(ResetPasswordActivity.class);
        activity.findViewById(R.id.reset_tab_email).performClick();
        // The email fragment only exists after the first tab click, so the wait checks that it
        // exists, is attached and that the phone fragment is hidden.
        TestServer.await(() -> activity.emailFragment != null && activity.emailFragment.isAdded() && activity.phoneFragment.isHidden());
        View form = activity.emailFragment.getView();

        // A badly formed address is rejected locally, without a server call.
        type(form, R.id.et_email, "aa@b");
        // The field with the password id carries the user name here, which is the account's phone.
        type(form, R.id.et_password, "13900000203");
        form.findViewById(R.id.btn_reset).performClick();
        assertEquals("请输入正确的邮箱", toastNow());

        type(form, R.id.et_email, "cc@b.cn");
        form.findViewById(R.id.btn_reset).performClick();
        // A well-formed address that does not match the account is refused by the server.
        TestServer.await(() -> Me.toast().startsWith("亲，您的用户名和邮箱地址校验失败"));

        type(form, R.id.et_email, "aa@b.cn");
        form.findViewById(R.id.btn_reset).performClick();
        TestServer.await(() -> Me.dialogMessage().equals("设置密码成功，快用新密码重新登录吧！"));
        // The server records each address a reset mail went to.
        assertTrue(store.area(AccountState.class).resetMails.contains("aa@b.cn"));
        Me.confirm();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resetByPhoneScreenSendsTheCodeAndResets() {
        users.add("13900000204", StringUtils.md5("old123"));
        ResetByPhoneActivity activity = Me.start(ResetByPhoneActivity.class);
        Me.type(activity, R.id.et_register_phone, "13900000204");
        activity.findViewById(R.id.btn_send_code).performClick();
        TestServer.await(() -> Me.toast().equals("验证码已发送，请注意查收"));
        assertFalse(activity.findViewById(R.id.btn_send_code).isEnabled());

        Me.type(activity, R.id.et_register_verify_code, users.codeFor("13900000204"));
        Me.type(activity, R.id.et_password_new, "new12");
        Me.type(activity, R.id.et_password_confirm, "new12");
        activity.findViewById(R.id.btn_submit).performClick();
        // Length is checked before the match: both entries are five characters and equal, yet the
        // length message comes first.
        assertEquals("密码至少6位", toastNow());
        Me.type(activity, R.id.et_password_new, "new123");
        activity.findViewById(R.id.btn_submit).performClick();
        // Now six characters against the old five-character confirmation, so only the mismatch
        // remains.
        assertEquals("两次密码输入不一致，请重试", toastNow());
        Me.type(activity, R.id.et_password_confirm, "new123");
        activity.findViewById(R.id.btn_submit).performClick();
        TestServer.await(() -> Me.dialogMessage().equals("重置密码成功，快用新密码重新登录吧！"));
        assertEquals(StringUtils.md5("new123"), users.byPhone("13900000204").password);
        Me.confirm();
        assertEquals("13900000204", shadowOf(activity).getResultIntent().getStringExtra("cellphone"));
    }

    private static void type(View form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    /**
     * Gives pending work a pass, reads the latest toast, then resets so a later call cannot return
     * this same text again.
     */
    private static String toastNow() {
        TestServer.await(() -> true);
        String text = Me.toast();
        ShadowToast.reset();
        return text;
    }
}
