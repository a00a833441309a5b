/*
 * Robolectric tests drive the pharmacist profile editor end to end against the server whose data
 * sits in the shared `store`. Each test seeds a logged-in account with pharmacist(), then opens
 * the editor with open(), which waits until the server's profile has been drawn. The test reaches
 * each child screen through the intent the editor started, builds that screen from the intent, and
 * hands its result back itself with receiveResult. After the confirmation dialog, the assertions
 * read the saved profile map and the review record straight from the store, so the submit must
 * have finished before they run.
 */
package cn.teltanex.chemist.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import apiserver.Signup;
import apiserver.Store;
import apiserver.TestServer;
import apiserver.Users;

import java.util.Calendar;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.teltanex.chemist.AppHost;
import cn.teltanex.chemist.R;

@RunWith(RobolectricTestRunner.class)
public class UpdateEmployeeInfoActivityTest {
    /**
     * One store serves every test in the class; pharmacist() writes the same profile fields each
     * time, so a test does not depend on another test's edits.
     */
    private static final Store store = SignupScreens.server();

    @Test
    public void pharmacistEditsTheProfileAndSendsItToReview() {
        Users.Account account = pharmacist();
        UpdateEmployeeInfoActivity activity = open();
        // Seeded section id "1" must show as 心血管内科 and gender "0" as the female box, which shows
        // that the screen drew the server's profile.
        assertEquals("心血管内科", activity.departmentText.getText().toString());
        assertTrue(activity.femaleCheck.isChecked());

        SignupScreens.pickPhoto(activity, R.id.avat_image);
        // The last assertion compares the saved avatar with this value, so the test waits until
        // the upload has set it to an http address.
        TestServer.await(() -> activity.avatarUrl.startsWith("http"));
        activity.findViewById(R.id.department_row).performClick();
        // The picker is opened through the editor, so its intent carries the current selection,
        // which the picker shows as 心血管内科 below; the same intent is later passed to receiveResult.
        Intent departments = shadowOf(activity).getNextStartedActivity();
        GoodDepartmentActivity picker = Robolectric.buildActivity(GoodDepartmentActivity.class, departments).setup().get();
        TestServer.await(() -> picker.departmentAdapter != null);
        assertEquals("心血管内科", picker.departmentAdapter.getSelectItemName());
        // Grid cell 3 and the last cell are tapped and search text is typed; the saved outcome
        // asserted below is section ids "1,4" plus the free text 老年病 in otherSections.
        ClerkBecomeEmployeeActivityTest.tapDepartment(picker.departmentGrid, 3);
        ClerkBecomeEmployeeActivityTest.tapDepartment(picker.departmentGrid, picker.departmentAdapter.getCount() - 1);
        picker.searchEdit.setText("老年病");
        // Back on the picker sets its result code and intent, which are then handed to the editor
        // by hand.
        picker.findViewById(R.id.base_layout_back).performClick();
        shadowOf(activity).receiveResult(departments, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("心血管内科、呼吸内科、老年病", activity.departmentText.getText().toString());
        activity.findViewById(R.id.intro_row).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        EditSignatureAndSkillActivity signature = Robolectric.buildActivity(EditSignatureAndSkillActivity.class, edit).setup().get();
        assertEquals("专注心血管用药", signature.contentEdit.getText().toString());
        // This text has 31 characters (10 before the first comma, then 21 more), one over the
        // limit, so the save is refused with a toast and the editor stays open.
        signature.contentEdit.setText("心血管与老年慢病用药，擅长高血压、糖尿病、高血脂的长期用药指导");
        signature.findViewById(R.id.base_layout_back).performClick();
        // Idling the main looper lets the posted toast appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("字数不能大于30", ShadowToast.getTextOfLatestToast());
        signature.contentEdit.setText("心血管与老年慢病用药");
        signature.findViewById(R.id.base_layout_back).performClick();
        shadowOf(activity).receiveResult(edit, shadowOf(signature).getResultCode(), shadowOf(signature).getResultIntent());
        // January 1 of next year lies in the future, so the pick is refused and the field keeps
        // the seeded 1985-04-12.
        pickBirthday(activity, Calendar.getInstance().get(Calendar.YEAR) + 1, 0, 1);
        assertEquals("出生日期不能大于当前时间", ShadowToast.getTextOfLatestToast());
        assertEquals("1985-04-12", activity.birthdayText.getText().toString());
        // DatePicker months count from 0, so (1986, 0, 20) is saved below as "1986-01-20".
        pickBirthday(activity, 1986, 0, 20);

        activity.findViewById(R.id.submit_button).performClick();
        // Submit first asks for confirmation; the second button confirms it.
        assertEquals("您确定要保存更改并提交审核吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.diloag_tv_secondbtn)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_second).performClick();
        // Saving goes through the server, so the test waits until the status screen has been
        // started.
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpdateEmployeeInfoStatusActivity.class.getName(), review.getComponent().getClassName());
        UpdateEmployeeInfoStatusActivity status = Robolectric.buildActivity(UpdateEmployeeInfoStatusActivity.class, review).setup().get();
        assertEquals(View.VISIBLE, status.findViewById(R.id.employee_info_status_pending_layout).getVisibility());
        assertTrue(String.join("", AppHost.texts(status)).contains("审核中"));
        // Review state "0" right after submit goes with the pending layout shown above.
        assertEquals("0", store.area(Signup.class).review(account.uid)[0]);
        assertEquals("1,4", account.profile.get("sectionsId"));
        assertEquals("老年病", account.profile.get("otherSections"));
        assertEquals("心血管与老年慢病用药", account.profile.get("signature"));
        assertEquals("1986-01-20", account.profile.get("birthday"));
        assertEquals(activity.avatarUrl, account.profile.get("avatar"));
        // Position stays the seeded "2" because nothing on this path changes it.
        assertEquals("2", account.profile.get("position"));
    }

    @Test
    public void pharmacistTypesAStoreByHandAndSavesItsPosition() {
        Users.Account account = pharmacist();
        UpdateEmployeeInfoActivity activity = open();
        SignupScreens.pickPhoto(activity, R.id.avat_image);
        TestServer.await(() -> activity.avatarUrl.startsWith("http"));
        // Request code 1000 with result code 2 mimics the store picker returning a store typed by
        // hand; storeName is saved as otherStore and zhiWei "1" as position.
        shadowOf(activity).callOnActivityResult(1000, 2, new Intent().putExtra("storeName", "街角大药房").putExtra("zhiWei", "1"));

        activity.findViewById(R.id.submit_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_second).performClick();
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("0", store.area(Signup.class).review(account.uid)[0]);
        assertEquals("街角大药房", account.profile.get("otherStore"));
        assertEquals("1", account.profile.get("position"));
    }

    @Test
    public void leavingWithChangesAsksBeforeDiscardingThem() {
        pharmacist();
        UpdateEmployeeInfoActivity unchanged = open();
        // With no edits, back finishes at once without a dialog.
        unchanged.findViewById(R.id.base_layout_back).performClick();
        assertTrue(unchanged.isFinishing());

        UpdateEmployeeInfoActivity changed = open();
        // The started screen returns result 2 with extra "ss", and that new text marks the profile
        // as changed.
        changed.findViewById(R.id.jineng_row).performClick();
        shadowOf(changed).receiveResult(shadowOf(changed).getNextStartedActivity(), 2, new Intent().putExtra("ss", "社区药房三年"));
        changed.findViewById(R.id.base_layout_back).performClick();
        // A change holds back the finish until the discard dialog is confirmed.
        assertFalse(changed.isFinishing());
        assertEquals("您的药师资料已有更改，确定放弃更改吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.diloag_tv_secondbtn)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_second).performClick();
        assertTrue(changed.isFinishing());
    }

    @Test
    public void accountScreenOpensTheProfileOrTheReviewOfTheLastChange() {
        Users.Account account = pharmacist();
        MyAccountActivity myAccount = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        // With no review recorded for the account, the account screen opens the editor itself.
        myAccount.findViewById(R.id.employee_info_layout).performClick();
        TestServer.await(() -> shadowOf(myAccount).peekNextStartedActivity() != null);
        assertEquals(UpdateEmployeeInfoActivity.class.getName(), shadowOf(myAccount).getNextStartedActivity().getComponent().getClassName());

        // A review state "2" with a reason makes the same click open the status screen in its
        // rejected layout, showing the reason followed by "，".
        store.area(Signup.class).setReview(account.uid, "2", "头像不清晰");
        myAccount.findViewById(R.id.employee_info_layout).performClick();
        TestServer.await(() -> shadowOf(myAccount).peekNextStartedActivity() != null);
        Intent review = shadowOf(myAccount).getNextStartedActivity();
        UpdateEmployeeInfoStatusActivity screen = Robolectric.buildActivity(UpdateEmployeeInfoStatusActivity.class, review).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.employee_info_status_rejected_layout).getVisibility());
        assertEquals("原因：头像不清晰，", ClerkBecomeEmployeeActivityTest.text(screen, R.id.info_status_reason_text));
        // Editing again starts a screen with from "2"; result code 1001 from it switches the
        // status screen to the passed layout.
        screen.findViewById(R.id.info_status_again_text).performClick();
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertEquals("2", again.getStringExtra("from"));
        shadowOf(screen).receiveResult(again, 1001, new Intent());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.employee_info_status_passed_layout).getVisibility());
    }

    /** A logged-in pharmacist whose profile the sign-up left on the server. */
    private static Users.Account pharmacist() {
        // Map.of takes at most ten pairs, so the thirteen fields are split over two putAll calls;
        // the licence URL is built from the chemist.server system property.
        Users.Account account = SignupScreens.logIn(store);
        account.profile.putAll(Map.of("realName", "王芳", "gender", "0", "birthday", "1985-04-12", "city", "北京",
                "chemistLicense", System.getProperty("chemist.server") + "/uploads/licence.png", "sectionsId", "1",
                "signature", "专注心血管用药", "skill", "医院药房十年", "storeId", "501", "workCompany", "1"));
        account.profile.putAll(Map.of("jobType", "2", "licenseType", "1", "position", "2"));
        return account;
    }

    private static UpdateEmployeeInfoActivity open() {
        // The screen loads the profile after setup, so open() returns only once the seeded name is
        // shown.
        UpdateEmployeeInfoActivity activity = Robolectric.buildActivity(UpdateEmployeeInfoActivity.class).setup().get();
        TestServer.await(() -> "王芳".equals(activity.nameText.getText().toString()));
        return activity;
    }

    /**
     * Opens the birthday dialog, sets the date and presses OK, then idles the main looper so any
     * refusal toast is posted before the caller reads it.
     */
    private static void pickBirthday(UpdateEmployeeInfoActivity activity, int year, int month, int day) {
        activity.findViewById(R.id.birthday_row).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) dialog.findViewById(R.id.datePicker2)).updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
