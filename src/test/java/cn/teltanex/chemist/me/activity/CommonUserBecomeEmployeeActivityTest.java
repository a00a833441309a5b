/*
 * Walks a common user through the pharmacist application screen to the server. The user is logged
 * in and located, the asynchronously loaded nearby-store list is awaited, and every field is
 * filled by fill. The store is then chosen from the nearby dialog, from the separate search
 * screen, or typed by hand. Results between activities built separately by Robolectric are
 * delivered with receiveResult. open starts the screen with the "com_user" origin and waits for
 * the department grid, which fill depends on.
 */
package cn.teltanex.chemist.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.Signup;
import apiserver.Store;
import apiserver.TestServer;
import apiserver.Users;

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
public class CommonUserBecomeEmployeeActivityTest {
    /**
     * Static, so accounts from both tests share one server store.
     */
    private static final Store store = SignupScreens.server();

    @Test
    public void userAppliesWithCodeAndAStoreFoundBySearch() {
        Users.Account account = SignupScreens.logIn(store);
        // At this location the server returns several nearby stores, so the test waits for more
        // than one entry.
        SignupScreens.locate(39.9085, 116.3970);
        CommonUserBecomeEmployeeActivity activity = open(account);
        TestServer.await(() -> activity.storeList.size() > 1);

        // A null code makes fill read the code the server generated for the phone.
        fill(activity, account, null);

        activity.findViewById(R.id.store_list_row).performClick();
        Dialog stores = ShadowDialog.getLatestDialog();
        ListView nearby = stores.findViewById(R.id.body_part_list);
        // The dialog's last row opens the store search instead of choosing a store, and starts
        // UdbSearchStoreActivity.
        shadowOf(nearby).performItemClick(nearby.getAdapter().getCount() - 1);
        Intent search = shadowOf(activity).getNextStartedActivity();
        // The search screen is built from the intent the application screen tried to start, so it
        // sees the same extras.
        UdbSearchStoreActivity searchScreen = Robolectric.buildActivity(UdbSearchStoreActivity.class, search).setup().get();
        type(searchScreen, R.id.et_search, "西城");
        TestServer.await(() -> searchScreen.storeList.size() == 1);
        ListView found = searchScreen.listView.getRefreshableView();
        // The refreshable list counts its header views as positions, so the first result sits at
        // index getHeaderViewsCount(), not 0.
        shadowOf(found).performItemClick(found.getHeaderViewsCount());
        assertTrue(searchScreen.isFinishing());
        // Robolectric does not route one built activity's result to another, so the search
        // screen's result code and intent are handed back by hand.
        shadowOf(activity).receiveResult(search, shadowOf(searchScreen).getResultCode(), shadowOf(searchScreen).getResultIntent());
        assertEquals("仁心大药房西城店", ClerkBecomeEmployeeActivityTest.text(activity, R.id.store_name_text));

        activity.findViewById(R.id.agreement_text).performClick();
        // The agreement opens asynchronously, so the test polls until a started intent is queued.
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("url").endsWith("pharmacistAgreement.html"));
        activity.findViewById(R.id.submit_button).performClick();
        TestServer.await(activity::isFinishing);

        assertEquals("申请成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        assertEquals(1001, shadowOf(activity).getResultCode());
        assertEquals("1", store.area(Signup.class).status(account.uid)[0]);
        // Store 504 comes from the search result; birthday and city come from fill's date dialog
        // and city picker.
        assertEquals("504", account.profile.get("storeId"));
        assertEquals("1990-03-07", account.profile.get("birthday"));
        assertEquals("北京", account.profile.get("city"));
        // tapDepartment at position 1 selects id 2, since ids are positions plus one.
        assertEquals("2", account.profile.get("sectionsId"));
    }

    @Test
    public void userWithNoStoreNearbySearchesAndAppliesWithAStoreTypedByHand() {
        Users.Account account = SignupScreens.logIn(store);
        // At this location the nearby list holds a single row, the one that opens the search.
        SignupScreens.locate(31.2304, 121.4737);
        CommonUserBecomeEmployeeActivity activity = open(account);
        TestServer.await(() -> activity.storeList.size() == 1);

        fill(activity, account, null);

        activity.findViewById(R.id.store_list_row).performClick();
        // The store dialog is shown through the main looper, so the looper is idled before the
        // dialog's texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog stores = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(stores.getWindow().getDecorView()).contains("如若没有，请点击此处搜索"));
        ListView nearby = stores.findViewById(R.id.body_part_list);
        shadowOf(nearby).performItemClick(0);
        // Result code 2 from the search carries a store name typed by hand with no id. The server
        // therefore stores an empty storeId and keeps the name in otherStore.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 2,
                new Intent().putExtra("storeName", "街角大药房").putExtra("zhiWei", "1"));
        activity.findViewById(R.id.submit_button).performClick();
        TestServer.await(activity::isFinishing);

        assertEquals("申请成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        assertEquals("", account.profile.get("storeId"));
        assertEquals("街角大药房", account.profile.get("otherStore"));
    }

    /** Fills every field but the store as a user does; a null code is the one the SMS brought. */
    static void fill(CommonUserBecomeEmployeeActivity activity, Users.Account account, String code) {
        type(activity, R.id.real_name_input, "李华");
        type(activity, R.id.phone_input, account.phone);
        // The code request runs asynchronously; the success toast shows that the server has issued
        // a code for the phone.
        activity.findViewById(R.id.send_code_button).performClick();
        TestServer.await(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        type(activity, R.id.verify_code_input, code == null ? store.area(Users.class).codeFor(account.phone) : code);
        activity.findViewById(R.id.male_row).performClick();
        activity.findViewById(R.id.birthday_row).performClick();
        AlertDialog dateDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) dateDialog.findViewById(R.id.date_picker)).updateDate(1990, 2, 7);
        // DatePicker months are zero-based, so updateDate(1990, 2, 7) confirmed here becomes the
        // birthday 1990-03-07 on the server.
        dateDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        activity.findViewById(R.id.workplace_row).performClick();
        // The workplace row starts a city picker; returning RESULT_OK with city_selected sets the
        // city the server later stores as 北京.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("city_selected", "北京"));
        SignupScreens.pickPhoto(activity, R.id.avatar_image);
        SignupScreens.pickPhoto(activity, R.id.avatar_camera_row);
        SignupScreens.pickPhoto(activity, R.id.certificate_image);
        // Uploads finish asynchronously, and the later submit sends these URLs, so the test waits
        // for both before continuing.
        TestServer.await(() -> activity.certificateUrl != null && activity.idPhotoUrl != null);
        activity.findViewById(R.id.license_type_row1).performClick();
        ClerkBecomeEmployeeActivityTest.tapDepartment(activity.departmentGrid, 1);
        type(activity, R.id.signature_input, "擅长儿童用药");
        type(activity, R.id.skill_input, "社区药房五年");
        activity.findViewById(R.id.store_type_row).performClick();
        activity.findViewById(R.id.job_row1).performClick();
    }

    static CommonUserBecomeEmployeeActivity open(Users.Account account) {
        Intent intent = new Intent().setClassName("cn.teltanex.chemist", CommonUserBecomeEmployeeActivity.class.getName())
                .putExtra("uid", account.uid).putExtra("from", "com_user");
        CommonUserBecomeEmployeeActivity activity = Robolectric.buildActivity(CommonUserBecomeEmployeeActivity.class, intent).setup().get();
        // Waiting for the adapter keeps callers from tapping department rows before the grid
        // exists.
        TestServer.await(() -> activity.departmentAdapter != null);
        return activity;
    }

    /**
     * setText sets the text directly with no key events, so only text listeners react.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
