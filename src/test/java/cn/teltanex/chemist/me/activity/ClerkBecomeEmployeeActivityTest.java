/*
 * Drives the clerk's pharmacist application screen against a local test server and checks what the
 * screen shows and what the server records. Preferences and a fixed location are set before the
 * activity starts. The test then waits for the department grid to load, fills in photos,
 * departments, texts, job and store, and submits. The text and tapDepartment helpers are
 * package-visible statics, so CommonUserBecomeEmployeeActivityTest reuses them.
 */
package cn.teltanex.chemist.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import apiserver.Signup;
import apiserver.Store;
import apiserver.TestServer;
import apiserver.Users;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

@RunWith(RobolectricTestRunner.class)
public class ClerkBecomeEmployeeActivityTest {
    /**
     * The store is static, so it lives across every test in the class and is built when the class
     * loads.
     */
    private static final Store store = SignupScreens.server();

    @Test
    public void storePharmacistCompletesTheFormTakesTheNearestStoreAndApplies() {
        Users.Account account = SignupScreens.logIn(store);
        // The screen prefills from these preferences; the asserts below read the real name and
        // birthday back from its text views.
        PreferenceUtil.put("pref_user_realname", "张晓明");
        PreferenceUtil.put("pref_user_gender", "0");
        PreferenceUtil.put("pref_user_birthday", "1988-05-06");
        PreferenceUtil.put("pref_user_city", "北京");
        // The location is fixed before the activity starts, so the nearby-store lookup at the
        // store step finds 仁心大药房.
        SignupScreens.locate(39.9085, 116.3970);
        Intent intent = new Intent().setClassName("cn.teltanex.chemist", ClerkBecomeEmployeeActivity.class.getName())
                .putExtra("uid", account.uid).putExtra("from", "clerk");
        // setup() runs create, start and resume, but the department data arrives asynchronously,
        // so the grid adapter is still null at this point.
        ClerkBecomeEmployeeActivity activity = Robolectric.buildActivity(ClerkBecomeEmployeeActivity.class, intent).setup().get();
        TestServer.await(() -> activity.departmentAdapter != null);

        assertEquals("张晓明", text(activity, R.id.realname_text));
        assertEquals(account.phone, text(activity, R.id.mobile_text));
        assertEquals("1988-05-06", text(activity, R.id.birthday_text));
        SignupScreens.pickPhoto(activity, R.id.avatar);
        // The avatar counts as uploaded only once its field holds a server URL, so the test polls
        // for the http prefix rather than just a non-null value.
        TestServer.await(() -> activity.avatarUrl != null && activity.avatarUrl.startsWith("http"));
        SignupScreens.pickPhoto(activity, R.id.license);
        SignupScreens.pickPhoto(activity, R.id.idphoto);
        TestServer.await(() -> activity.licenseUrl != null && activity.idPhotoUrl != null);
        activity.findViewById(R.id.cert_type_one_layout).performClick();
        // A row's id is its position plus one. Tapping position 0 selects 1, and reusing the same
        // view for position 5 then selects 6, giving "1,6". This checks that a recycled row
        // toggles the position it was last bound to.
        View row = activity.departmentAdapter.getView(0, null, activity.departmentGrid);
        row.findViewById(R.id.department_list_item_root).performClick();
        row = activity.departmentAdapter.getView(5, row, activity.departmentGrid);
        row.findViewById(R.id.department_list_item_root).performClick();
        assertEquals("1,6", activity.departmentAdapter.getSelectItemId());
        // Tapping the reused row again deselects 6, and rebinding it to position 0 and tapping
        // deselects 1, which leaves an empty selection string.
        row.findViewById(R.id.department_list_item_root).performClick();
        activity.departmentAdapter.getView(0, row, activity.departmentGrid).findViewById(R.id.department_list_item_root).performClick();
        assertEquals("", activity.departmentAdapter.getSelectItemId());
        tapDepartment(activity.departmentGrid, 0);
        tapDepartment(activity.departmentGrid, 2);
        // The last cell is the free-text department. Selecting it shows the other-section field,
        // and its text is sent as otherSections rather than as an id, so sectionsId ends up as
        // "1,3" from positions 0 and 2.
        tapDepartment(activity.departmentGrid, activity.departmentAdapter.getCount() - 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.other_section_edit).getVisibility());
        ((TextView) activity.findViewById(R.id.other_section_edit)).setText("老年病");
        ((TextView) activity.findViewById(R.id.signature_edit)).setText("专注慢病用药指导");
        ((TextView) activity.findViewById(R.id.work_experience_edit)).setText("药店工作八年");
        activity.findViewById(R.id.job_two_layout).performClick();
        activity.findViewById(R.id.nearby_store_text).performClick();
        TestServer.await(() -> "仁心大药房".equals(text(activity, R.id.store_name)));
        // Request 1000 with result 2 carries a store typed by hand. The following result 1 picks a
        // listed store with id 501 and replaces it, which is why otherStore ends up empty.
        shadowOf(activity).callOnActivityResult(1000, 2, new Intent().putExtra("storeName", "街角大药房").putExtra("zhiWei", "2"));
        shadowOf(activity).callOnActivityResult(1000, 1, new Intent().putExtra("storeName", "仁心大药房").putExtra("storeId", "501"));
        activity.findViewById(R.id.button_submit).performClick();
        // Submission is asynchronous; the activity finishes only after the server accepts it, and
        // then sets result code 1001.
        TestServer.await(activity::isFinishing);

        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1001, shadowOf(activity).getResultCode());
        // The server's signup status for the uid becomes "1" once the application is stored.
        assertEquals("1", store.area(Signup.class).status(account.uid)[0]);
        assertEquals("501", account.profile.get("storeId"));
        assertEquals("", account.profile.get("otherStore"));
        assertEquals("1,3", account.profile.get("sectionsId"));
        assertEquals("老年病", account.profile.get("otherSections"));
        assertEquals("2", account.profile.get("position"));
        assertTrue(String.valueOf(account.profile.get("avatar")).startsWith("http://127.0.0.1"));
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the department's row as laid out in the grid. */
    static void tapDepartment(GridView grid, int position) {
        // Grid children are indexed from the first visible position, so position 7 with first
        // visible 3 is child 4.
        View row = grid.getChildAt(position - grid.getFirstVisiblePosition());
        // A position that is not laid out has no child; a fresh row bound to it through the
        // adapter receives the same click handling.
        if (row == null) {
            row = grid.getAdapter().getView(position, null, grid);
        }
        row.findViewById(R.id.department_list_item_root).performClick();
    }
}
