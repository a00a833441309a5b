/*
 * Drives the registration screen under Robolectric against a test API server, whose Users area is
 * read back to check the results. One test follows the whole path from the login screen. The phone
 * is passed in, a texted code is requested, the form is submitted, the stored password hash is
 * checked and the result is fed back to login. Another test walks the client-side form checks in
 * the order they fire, then lets the server reject a wrong code. A third test checks the agreement
 * link. The Store is started once per class and shared by all tests, so each test uses its own
 * phone number.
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
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.Store;
import apiserver.TestServer;
import apiserver.Users;
import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.activity.CommonWebActivity;
import cn.teltanex.chemist.pubblico.util.StringUtils;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private static final Store store = TestServer.start();
    /**
     * Resolved for each test instance from the shared store; the tests read issued codes and
     * created accounts back through it.
     */
    private final Users users = store.area(Users.class);

    @Test
    public void registersWithTheTextedCodeAndReturnsThePhoneToLogin() {
        LoginActivity login = Me.start(LoginActivity.class);
        Me.type(login, R.id.login_phone, "13900000101");
        login.findViewById(R.id.login_register).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(login).getNextStartedActivityForResult();
        // Login opens registration for a result under request code 4, and the same intent is used
        // at the end to deliver that result back.
        assertEquals(4, opened.requestCode);
        RegisterActivity register = Me.start(RegisterActivity.class, opened.intent);
        assertEquals("13900000101", Me.text(register, R.id.phone));

        register.findViewById(R.id.sendcode).performClick();
        // Waits until the server holds a code for the number and the client shows its code-sent
        // toast, so the code read a few lines below already exists.
        TestServer.await(() -> users.codeFor("13900000101") != null && Me.toast().equals("验证码已发送，请注意查收"));
        assertFalse("counting down", register.findViewById(R.id.sendcode).isEnabled());
        assertTrue(Me.text(register, R.id.sendcode).endsWith("秒"));

        Me.type(register, R.id.code, users.codeFor("13900000101"));
        Me.type(register, R.id.password, "abc123");
        Me.type(register, R.id.password_again, "abc123");
        register.findViewById(R.id.register).performClick();
        // Finishing is the sign that the server accepted the registration; the loading dialog is
        // checked only afterwards because by then it must already be closed.
        TestServer.await(register::isFinishing);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("注册中...", ((TextView) loading.findViewById(R.id.tv_loading_msg)).getText().toString());
        assertFalse("the loading dialog closes with the screen", loading.isShowing());

        // The server holds the MD5 of the plain password, so the client hashes it before sending.
        assertEquals(StringUtils.md5("abc123"), users.byPhone("13900000101").password);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        Intent result = shadowOf(register).getResultIntent();
        // Hands the register screen's result back to login as the back stack would; login should
        // copy the phone and leave the password field empty.
        shadowOf(login).receiveResult(opened.intent, Activity.RESULT_OK, result);
        assertEquals("13900000101", Me.text(login, R.id.login_phone));
        assertEquals("", Me.text(login, R.id.login_password));
    }

    @Test
    public void checksTheFormBeforeSendingAndTheServerChecksTheCode() {
        RegisterActivity register = Me.start(RegisterActivity.class);
        // fill always types the code 123456; each pair of lines checks one local rule, in the
        // order the screen applies them.
        fill(register, "1390000", "abc123", "abc123");
        assertEquals("手机号格式错误", clickRegister(register));
        fill(register, "13900000102", "abc123", "abc124");
        assertEquals("两次输入的密码不一致", clickRegister(register));
        // Allowed length is 6 to 15, so the five-character password here and the sixteen-character
        // one below both fail.
        fill(register, "13900000102", "abc12", "abc12");
        assertEquals("密码长度只能是6-15位", clickRegister(register));
        fill(register, "13900000102", "abcdefghij123456", "abcdefghij123456");
        assertEquals("密码长度只能是6-15位", clickRegister(register));
        fill(register, "13900000102", "abc123", "abc123");
        ((CheckBox) register.findViewById(R.id.cb_agreement)).setChecked(false);
        assertEquals("您需要接受平台服务协议", clickRegister(register));
        // No account exists, because every case above stopped before any request was made.
        assertNull("nothing reached the server", users.byPhone("13900000102"));

        ((CheckBox) register.findViewById(R.id.cb_agreement)).setChecked(true);
        // A real code is issued, but the form still holds the typed 123456; the test expects the
        // server's wrong-code reply, no account and the screen still open.
        users.sendCode("13900000102");
        register.findViewById(R.id.register).performClick();
        TestServer.await(() -> Me.toast().equals("验证码错误，请重试"));
        assertNull(users.byPhone("13900000102"));
        assertFalse(register.isFinishing());
    }

    @Test
    public void agreementOpensTheAgreementPage() {
        RegisterActivity register = Me.start(RegisterActivity.class);
        register.findViewById(R.id.agreement).performClick();
        Intent page = shadowOf(register).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("康途药师版用户协议", page.getStringExtra("title"));
        // Only the prefix is compared, and it is built from the chemist.server system property.
        assertTrue(page.getStringExtra("url").startsWith(System.getProperty("chemist.server") + "/ydzx/business/apppage/zyoAgreement"));
    }

    private static void fill(RegisterActivity register, String phone, String password, String again) {
        Me.type(register, R.id.phone, phone);
        Me.type(register, R.id.code, "123456");
        Me.type(register, R.id.password, password);
        Me.type(register, R.id.password_again, again);
    }

    private static String clickRegister(RegisterActivity register) {
        // Clears earlier toasts so the returned text belongs to this click alone.
        ShadowToast.reset();
        register.findViewById(R.id.register).performClick();
        // The condition holds at once, so this waits on nothing beyond whatever await runs before
        // testing it.
        TestServer.await(() -> true);
        return Me.toast();
    }
}
