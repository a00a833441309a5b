/*
 * Checks how a sign-up status decides which screen and layout an applicant sees. Login's fetch
 * calls query the server and start either the application form or a status screen carrying status,
 * reason and url extras. The status screens are then built directly from such intents by
 * statusScreen, with a fixed uid and a url derived from the status. Tests cover rejection and
 * reapplying with result 1001, and applying only once as a hot pharmacist. They also check, for
 * every status from 1 to 9, which single layout shows on each screen.
 */
package cn.teltanex.chemist.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import apiserver.Signup;
import apiserver.Store;
import apiserver.TestServer;
import apiserver.Users;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.teltanex.chemist.R;

@RunWith(RobolectricTestRunner.class)
public class SignupStatusTest {
    private static final Store store = SignupScreens.server();

    @Test
    public void loginReplyOpensTheFormOrTheStatusScreenOfTheAccount() {
        // The clerk has no status yet, while the user is at status 9 with a reason.
        Users.Account clerk = store.area(Users.class).add("13911112222", "pw");
        Users.Account user = store.area(Users.class).add("13911113333", "pw");
        store.area(Signup.class).setStatus(user.uid, "9", "未达到合格分数");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        login.fetchShopStatus(clerk.uid);
        // With no status, the clerk gets the form, which carries the uid.
        Intent form = next(login);
        assertEquals(ClerkBecomeEmployeeActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(clerk.uid, form.getStringExtra("uid"));
        // Once a status exists, the same call opens the status screen with the status and reason.
        store.area(Signup.class).setStatus(clerk.uid, "3", "执业药师证照片不清晰");
        login.fetchShopStatus(clerk.uid);
        Intent status = next(login);
        assertEquals(ClerkStatueActivity.class.getName(), status.getComponent().getClassName());
        assertEquals("3", status.getStringExtra("status"));
        assertEquals("执业药师证照片不清晰", status.getStringExtra("reason"));
        login.fetchUserStatus(user.uid);
        Intent userStatus = next(login);
        assertEquals(UserToEmployeeStateActivity.class.getName(), userStatus.getComponent().getClassName());
        assertEquals("9", userStatus.getStringExtra("status"));
        // The user's status screen gets an exam page url that carries the uid.
        assertTrue(userStatus.getStringExtra("url").contains("exam.html?uid=" + user.uid));
    }

    @Test
    public void rejectedApplicantsSeeTheReasonAndApplyAgain() {
        ClerkStatueActivity clerk = statusScreen(ClerkStatueActivity.class, "3", "执业药师证照片不清晰");
        // The reason from the intent is appended to the rejection text.
        assertEquals("您的驻店药师认证申请未通过审核，原因是：执业药师证照片不清晰",
                ClerkBecomeEmployeeActivityTest.text(clerk, R.id.my_clerk_statue_reason));
        clerk.findViewById(R.id.my_clerk_statue_btn_be_emploee).performClick();
        Intent form = shadowOf(clerk).getNextStartedActivity();
        assertEquals(ClerkBecomeEmployeeActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("clerk", form.getStringExtra("from"));
        // Result 1001 from the form switches the screen to its submitted layout.
        shadowOf(clerk).receiveResult(form, 1001, new Intent());
        assertEquals(View.GONE, clerk.findViewById(R.id.my_clerk_statue_btn_already_upload).getVisibility());
        assertEquals(View.VISIBLE, clerk.findViewById(R.id.my_clerk_statue_layout_tjz).getVisibility());

        UserToEmployeeStateActivity user = statusScreen(UserToEmployeeStateActivity.class, "3", "资料不全");
        user.findViewById(R.id.user_to_employee_to_apply).performClick();
        Intent userForm = shadowOf(user).getNextStartedActivity();
        assertEquals(CommonUserBecomeEmployeeActivity.class.getName(), userForm.getComponent().getClassName());
        // The user's screen marks its form as opened from com_user, while the clerk's marks it
        // from clerk.
        assertEquals("com_user", userForm.getStringExtra("from"));
        shadowOf(user).receiveResult(userForm, 1001, new Intent());
        assertEquals(View.GONE, user.findViewById(R.id.user_to_employee_unqualified_layout).getVisibility());
        assertEquals(View.VISIBLE, user.findViewById(R.id.user_to_employee_main_layout).getVisibility());
    }

    @Test
    public void approvedPharmacistAppliesOnceAsHotPharmacist() {
        Users.Account account = SignupScreens.logIn(store);
        store.area(Signup.class).setStatus(account.uid, "4", "");
        // Two fresh screens for the same account: the first apply succeeds and the second is
        // refused as a duplicate.
        for (String toast : new String[] {"申请成功！", "用户已经存在,不可重复提交"}) {
            Intent intent = new Intent().setClassName("cn.teltanex.chemist", ClerkStatueActivity.class.getName())
                    .putExtra("uid", account.uid).putExtra("status", "4");
            ClerkStatueActivity screen = Robolectric.buildActivity(ClerkStatueActivity.class, intent).setup().get();
            screen.findViewById(R.id.my_clerk_statue_apply_hp).performClick();
            // Confirms the apply dialog with its second button.
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_second).performClick();
            TestServer.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        }
        assertTrue(store.area(Signup.class).isHot(account.uid));
    }

    @Test
    public void eachStatusShowsItsOwnLayoutAndLinks() {
        // Indexed by status minus one; in the clerk list, statuses 5 and 7 share a layout, and in
        // the user list, 2 and 4 share one, as do 5 and 7.
        int[] clerkLayouts = {R.id.my_clerk_statue_layout_tjz, R.id.my_clerk_statue_btn_shz, R.id.my_clerk_statue_btn_already_upload,
                R.id.my_clerk_statue_btn_new_btn, R.id.my_clerk_statue_new_failed, R.id.my_clerk_statue_failed_training,
                R.id.my_clerk_statue_new_failed, R.id.my_clerk_statue_pause, R.id.my_clerk_statue_exam_failed};
        int[] userLayouts = {R.id.user_to_employee_main_layout, R.id.user_to_employee_info_verifying,
                R.id.user_to_employee_unqualified_layout, R.id.user_to_employee_info_verifying, R.id.user_to_employee_training_layout,
                R.id.user_to_employee_training_unqualified_layout, R.id.user_to_employee_training_layout,
                R.id.user_to_employee_exam_layout, R.id.user_to_employee_exam_unqualified_layout};
        // For status 5, the clerk screen must show only new_failed; visible meets that id at index
        // 4 and again at 6 but lists it once, so the expectation is a one-element list.
        for (int status = 1; status <= 9; status++) {
            assertEquals("clerk " + status, List.of(clerkLayouts[status - 1]),
                    visible(statusScreen(ClerkStatueActivity.class, "" + status, "原因"), clerkLayouts));
            assertEquals("user " + status, List.of(userLayouts[status - 1]),
                    visible(statusScreen(UserToEmployeeStateActivity.class, "" + status, "原因"), userLayouts));
        }
        UserToEmployeeStateActivity training = statusScreen(UserToEmployeeStateActivity.class, "6", "缺课");
        assertEquals("您已经完成了药师培训，培训结果为不通过，原因是：缺课",
                ClerkBecomeEmployeeActivityTest.text(training, R.id.user_to_employee_training_unqualified_text));
        training.findViewById(R.id.user_to_employee_training_link_again).performClick();
        Intent page = shadowOf(training).getNextStartedActivity();
        assertEquals("岗前培训", page.getStringExtra("title"));
        // The training link opens the in-app page with the url that statusScreen built for status
        // 6.
        assertEquals("http://pages/6", page.getStringExtra("url"));
        ClerkStatueActivity exam = statusScreen(ClerkStatueActivity.class, "8", "");
        exam.findViewById(R.id.my_clerk_statue_btn_tgsh_url).performClick();
        Intent browser = shadowOf(exam).getNextStartedActivity();
        // Status 8's button opens the url in an external viewer instead.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://pages/8", browser.getDataString());
    }

    /**
     * Every screen gets uid 10001 and a url ending in its status, so a link test can tell which
     * status produced the link.
     */
    private static <T extends Activity> T statusScreen(Class<T> screen, String status, String reason) {
        Intent intent = new Intent().setClassName("cn.teltanex.chemist", screen.getName()).putExtra("uid", "10001")
                .putExtra("status", status).putExtra("reason", reason).putExtra("url", "http://pages/" + status);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static List<Integer> visible(Activity activity, int[] layouts) {
        List<Integer> shown = new ArrayList<>();
        for (int id : layouts) {
            // The contains check collapses ids that appear twice in a table, and ids are listed in
            // table order.
            if (activity.findViewById(id).getVisibility() == View.VISIBLE && !shown.contains(id)) {
                shown.add(id);
            }
        }
        return shown;
    }

    private static Intent next(LoginActivity login) {
        // Waits for the fetch to come back and start a screen, then consumes that intent.
        TestServer.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }
}
