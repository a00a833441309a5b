/*
 * Covers the rules of the pharmacist sign-up forms and the store search against the shared test
 * server. The common-user form is submitted repeatedly to show its local checks firing one by one,
 * followed by the server's wrong-code and already-applied refusals. The clerk form shows picking a
 * store through the search screen and clearing the pick. The search test seeds 25 stores to show
 * paging by 20 and the empty-result layout. Helpers from SignupScreens and the other form tests
 * log in, set the location and fill fields.
 */
package cn.teltanex.chemist.me.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import apiserver.Signup;
import apiserver.Store;
import apiserver.TestServer;
import apiserver.Users;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.teltanex.chemist.R;

@RunWith(RobolectricTestRunner.class)
public class SignupRulesTest {
    private static final Store store = SignupScreens.server();

    @Test
    public void applicationFormChecksInOrderThenShowsTheServersRefusal() {
        // A fresh account for each test, stored in preferences as if logged in; the form then
        // loads nearby stores into storeList, which is awaited below.
        Users.Account account = SignupScreens.logIn(store);
        SignupScreens.locate(39.9085, 116.3970);
        CommonUserBecomeEmployeeActivity activity = CommonUserBecomeEmployeeActivityTest.open(account);
        TestServer.await(() -> activity.storeList.size() > 1);
        // Each submit fixes one field and expects the next error, which pins down the order in
        // which the form checks its fields.
        submitExpecting(activity, "真实姓名不能为空");
        CommonUserBecomeEmployeeActivityTest.type(activity, R.id.real_name_input, "Li Lei");
        // A Latin-letter name containing a space is refused by the name rule.
        submitExpecting(activity, "真实姓名只能是中文和英文");
        CommonUserBecomeEmployeeActivityTest.type(activity, R.id.real_name_input, "李雷");
        submitExpecting(activity, "手机号码不能为空");
        CommonUserBecomeEmployeeActivityTest.type(activity, R.id.phone_input, account.phone);
        submitExpecting(activity, "验证码不能为空");

        // From here on, the code is the fixed 000000, which the server later rejects.
        CommonUserBecomeEmployeeActivityTest.fill(activity, account, "000000");
        // Taps the departments at positions 2, 3 and 4; the three-department limit toast is
        // expected after these taps.
        for (int i = 0; i < 3; i++) {
            ClerkBecomeEmployeeActivityTest.tapDepartment(activity.departmentGrid, 2 + i);
        }
        // Idling the main looper runs posted work, so the latest toast is current.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("最多选择3个科室", ShadowToast.getTextOfLatestToast());
        submitExpecting(activity, "所属药店不能为空");
        // Choosing the hospital type demands a hospital name; switching to the store type and
        // picking the first nearby store satisfies the remaining check.
        activity.findViewById(R.id.hospital_type_row).performClick();
        submitExpecting(activity, "医院名称不能为空");
        activity.findViewById(R.id.store_type_row).performClick();
        activity.findViewById(R.id.store_list_row).performClick();
        ListView nearby = ShadowDialog.getLatestDialog().findViewById(R.id.body_part_list);
        shadowOf(nearby).performItemClick(0);
        activity.findViewById(R.id.submit_button).performClick();
        // All local checks pass, so the request reaches the server, which rejects 000000.
        TestServer.await(() -> "验证码错误，请重试".equals(ShadowToast.getTextOfLatestToast()));

        // Status 2 marks an application already submitted; even with a real code, the server
        // replies that it is under review and keeps status 2.
        store.area(Signup.class).setStatus(account.uid, "2", "");
        activity.findViewById(R.id.send_code_button).performClick();
        TestServer.await(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        CommonUserBecomeEmployeeActivityTest.type(activity, R.id.verify_code_input, store.area(Users.class).codeFor(account.phone));
        activity.findViewById(R.id.submit_button).performClick();
        TestServer.await(() -> "你已提交过申请，我们会尽快审核，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", store.area(Signup.class).status(account.uid)[0]);
    }

    @Test
    public void clerkWithoutANearbyStorePicksOneAndMayClearIt() {
        Users.Account account = SignupScreens.logIn(store);
        Intent intent = new Intent().setClassName("cn.teltanex.chemist", ClerkBecomeEmployeeActivity.class.getName())
                .putExtra("uid", account.uid);
        ClerkBecomeEmployeeActivity activity = Robolectric.buildActivity(ClerkBecomeEmployeeActivity.class, intent).setup().get();
        activity.findViewById(R.id.nearby_store_text).performClick();
        // With no nearby store, a toast is shown and the store search screen is started.
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("请选择所属药店!", ShadowToast.getTextOfLatestToast());
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(UdbSearchStoreActivity.class.getName(), picker.getComponent().getClassName());
        // A result with code 1 carrying a name and an id is what the form reads as a picked store.
        shadowOf(activity).receiveResult(picker, 1, new Intent().putExtra("storeName", "康宁药店").putExtra("storeId", "502"));
        assertEquals("康宁药店", ClerkBecomeEmployeeActivityTest.text(activity, R.id.store_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.store_detail_layout).getVisibility());
        activity.findViewById(R.id.store_delete).performClick();
        // Deleting resets the name to the placeholder and hides the store details.
        assertEquals("请选择", ClerkBecomeEmployeeActivityTest.text(activity, R.id.store_name));
        assertEquals(View.GONE, activity.findViewById(R.id.store_detail_layout).getVisibility());
    }

    @Test
    public void storeSearchPagesTwentyAtATimeAndShowsWhenNothingMatches() {
        for (int i = 1; i <= 25; i++) {
            // Ids 91 to 925 and names numbered 1 to 25, all at the same point and all matching the
            // keyword.
            store.area(Signup.class).addStore("9" + i, "康复药房" + i + "号店", 39.9, 116.4);
        }
        UdbSearchStoreActivity search = Robolectric.buildActivity(UdbSearchStoreActivity.class).setup().get();
        CommonUserBecomeEmployeeActivityTest.type(search, R.id.et_search, "康复");
        // The first page holds 20 stores, and Mode.BOTH allows pulling up to load more.
        TestServer.await(() -> search.storeList.size() == 20);
        assertEquals(PullToRefreshBase.Mode.BOTH, search.listView.getMode());
        search.loadMoreStores("康复");
        TestServer.await(() -> search.storeList.size() == 25);
        // Loading more adds the last 5, and the mode drops to PULL_FROM_START because nothing
        // remains to load.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, search.listView.getMode());
        assertEquals("康复药房25号店", search.storeList.get(24).getStoreName());

        CommonUserBecomeEmployeeActivityTest.type(search, R.id.et_search, "不存在的药房");
        // A search with no match shows the empty layout and hides the list.
        TestServer.await(() -> search.searchLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.listView.getVisibility());
    }

    /**
     * Clicks submit and idles the main looper, so the toast raised by the click is the latest one.
     */
    private static void submitExpecting(CommonUserBecomeEmployeeActivity activity, String toast) {
        activity.findViewById(R.id.submit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
}
