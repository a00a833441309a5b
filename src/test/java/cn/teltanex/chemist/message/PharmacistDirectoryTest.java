/*
 * Drives the pharmacist directory screen and the pharmacist search screen under Robolectric
 * against a test server whose Store is seeded through its PharmacistState area. The helpers find a
 * list row by its shown text, read a view's text, and collect the userName of each
 * StoreEmployeeList item in a pull-to-refresh list. Each test taps tabs, rows or the search button
 * and then waits with TestServer.await until a tab or the button accepts clicks again before it
 * asserts, so a reload has finished before its rows are read.
 */
package cn.teltanex.chemist.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.PharmacistState;
import apiserver.Store;
import apiserver.TestServer;
import apiserver.Users;
import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.activity.EmployeeDetailActivity;
import cn.teltanex.chemist.message.activity.MoreEmployeeListActivity;
import cn.teltanex.chemist.message.activity.SearchEmployeeActivity;
import cn.teltanex.chemist.message.entity.StoreEmployeeList;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

/** The pharmacist directory and the pharmacist search. */
@RunWith(RobolectricTestRunner.class)
public class PharmacistDirectoryTest {
    /**
     * Started when the class loads; both tests seed accounts and follows into this one Store
     * object.
     */
    private static final Store store = TestServer.start();

    /**
     * Adds the account to the Users area through PharmacistState; sections go in as one string
     * joined by the Chinese enumeration comma, and the directory filters match single sections
     * inside it.
     */
    static Users.Account pharmacist(String phone, String name, String province, String city, String sections) {
        return store.area(PharmacistState.class).addPharmacist(store.area(Users.class), phone, name, province, city, sections);
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The position of the row showing that text. */
    static int position(Activity activity, int list, int text, String shown) {
        // Compares the text in each row's child view with the given id and returns the first index
        // that matches, so a name listed twice resolves to its first row.
        ListView view = activity.findViewById(list);
        for (int i = 0; i < Lists.adapter(view).getCount(); i++) {
            if (Lists.text(activity, list, i, text).equals(shown)) {
                return i;
            }
        }
        // A missing entry fails the test here with the text it was looking for, instead of handing
        // a bad index to a later tap.
        throw new AssertionError(shown + " not listed");
    }

    /**
     * Casts each adapter item to StoreEmployeeList; the order of the result is the adapter's
     * order, which the ordering assertions rely on.
     */
    static List<String> names(PullToRefreshListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < Lists.count(list); i++) {
            // The items are read from the adapter of the inner ListView, not from the
            // pull-to-refresh wrapper.
            names.add(((StoreEmployeeList) Lists.adapter(list.getRefreshableView()).getItem(i)).userName);
        }
        return names;
    }

    @Test
    public void directoryFiltersByAreaDepartmentAndOrderPagesAndOpensAPharmacist() {
        // These 21 accounts plus the two below make 23, more than the first page of 20, so a
        // second page is needed; %04d pads the index to four digits, so i = 7 gives the 11-digit
        // phone 13913000007.
        for (int i = 0; i < 21; i++) {
            pharmacist("1391300" + String.format("%04d", i), "儿科药师" + i, "岭南", "羊城", "儿科、内科");
        }
        Users.Account deep = pharmacist("13913010001", "深药师", "岭南", "鹏城", "内科");
        Users.Account deep2 = pharmacist("13913010002", "圳药师", "岭南", "鹏城", "皮肤科");
        // This single follow between the two pharmacists in the same city gives them different
        // follower counts, so the later pick from the ordering list puts deep2 ahead of deep.
        store.area(PharmacistState.class).follow(deep2.uid, deep.uid, LocalDateTime.now());

        MoreEmployeeListActivity screen = Robolectric.buildActivity(MoreEmployeeListActivity.class).setup().get();
        PullToRefreshListView list = screen.findViewById(R.id.list_change_employee_item);
        ListView rows = list.getRefreshableView();
        // Waits for rows and for the area tab to accept clicks again; later steps treat the tab's
        // clickability as the sign that a reload has finished.
        TestServer.await(() -> Lists.count(list) > 0 && screen.findViewById(R.id.tab_area).isClickable());
        // the first load sends the tabs' texts "全部地区" and "全部科室"; the loading cover goes
        assertEquals(View.GONE, screen.findViewById(R.id.layout_error_page).getVisibility());
        // PULL_FROM_END means more rows load from the bottom of the list; the top offers no pull.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_END, list.getMode());
        assertEquals(20, Lists.count(list));
        Lists.pull(list, true);
        // Only the pull from the end brings the 21st to 23rd accounts, so the last account added
        // must appear after it.
        TestServer.await(() -> Lists.count(list) > 20);
        assertTrue("the second page holds the last pharmacist added", names(list).contains("圳药师"));

        screen.findViewById(R.id.tab_area).performClick();
        // Picking a province fills the city list, whose row 0 is the all-cities entry ahead of
        // that province's cities.
        Lists.tap(screen, R.id.list_area_item, position(screen, R.id.list_area_item, R.id.departmentName, "岭南"), R.id.listViewContainer);
        assertEquals("全部", Lists.text(screen, R.id.list_city_item, 0, R.id.list_ordering_text));
        Lists.tap(screen, R.id.list_city_item, position(screen, R.id.list_city_item, R.id.list_ordering_text, "鹏城"), R.id.select_view);
        TestServer.await(() -> screen.findViewById(R.id.tab_area).isClickable());
        assertEquals("鹏城", text(screen, R.id.tv_area));
        // The city filter leaves only the two accounts in that city, in the order they were added.
        assertEquals(List.of("深药师", "圳药师"), names(list));

        screen.findViewById(R.id.tab_sections).performClick();
        // The view with id tab_sections opens the ordering list and tab_city opens the sections
        // list, so the ids do not match what the tabs open.
        Lists.tap(screen, R.id.list_change_order_item, position(screen, R.id.list_change_order_item, R.id.order_item_text, "粉丝数"), R.id.order_item_click_area);
        TestServer.await(() -> screen.findViewById(R.id.tab_area).isClickable());
        // Ordering by follower count reverses the pair, as set up by the follow above.
        assertEquals(List.of("圳药师", "深药师"), names(list));

        screen.findViewById(R.id.tab_city).performClick();
        // Neither pharmacist in the chosen city has this section, so the screen falls back to a
        // recommended list under an extra header and shows a first page of 20 rows.
        Lists.tap(screen, R.id.list_sections_item, position(screen, R.id.list_sections_item, R.id.departmentName, "儿科"), R.id.listViewContainer);
        TestServer.await(() -> screen.findViewById(R.id.tab_area).isClickable());
        assertEquals("nobody fits: the whole directory is recommended under a header", 2, rows.getHeaderViewsCount());
        assertEquals(20, Lists.count(list));

        screen.findViewById(R.id.tab_city).performClick();
        Lists.tap(screen, R.id.list_sections_item, position(screen, R.id.list_sections_item, R.id.departmentName, "皮肤科"), R.id.listViewContainer);
        TestServer.await(() -> screen.findViewById(R.id.tab_area).isClickable());
        // One header is left once the filter matches someone, which means the fallback's extra
        // header is gone.
        assertEquals(1, rows.getHeaderViewsCount());
        assertEquals(List.of("圳药师"), names(list));

        // The detail screen receives the tapped pharmacist's uid in the "id" extra.
        Lists.tapItem(rows, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(EmployeeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(deep2.uid, next.getStringExtra("id"));
    }

    /**
     * Types the keyword, clicks search, then waits for the button to accept clicks again before
     * the caller asserts on results or history.
     */
    private static void search(SearchEmployeeActivity screen, String keyword) {
        ((EditText) screen.findViewById(R.id.et_employee_search_edit)).setText(keyword);
        View button = screen.findViewById(R.id.tv_employee_search_search);
        button.performClick();
        TestServer.await(button::isClickable);
    }

    @Test
    public void searchFindsByKeywordKeepsFifteenKeywordsAndOpensAResult() {
        Users.Account found = pharmacist("13913020001", "检索药师", "塞北", "云中", "眼科");
        // The keyword searched later matches this profile skill and not the account name.
        found.profile.put("skill", "干眼症");
        // History is stored in preferences as one string, so this seeded value shows as the single
        // history row.
        PreferenceUtil.putString("pref_employee_search_history", "旧词");
        SearchEmployeeActivity screen = Robolectric.buildActivity(SearchEmployeeActivity.class).setup().get();
        PullToRefreshListView results = screen.findViewById(R.id.listview);
        ListView history = screen.findViewById(R.id.lv_employee_search_history);

        assertEquals("旧词", Lists.text(screen, R.id.lv_employee_search_history, 0, R.id.txt_text));
        // The close icon removes its entry and leaves the history list empty.
        Lists.tap(screen, R.id.lv_employee_search_history, 0, R.id.img_close);
        assertEquals(0, Lists.adapter(history).getCount());
        // A blank keyword is answered with a toast instead of a search.
        search(screen, " ");
        TestServer.await(() -> "搜索内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // Sixteen keywords here plus one more below make 17 searches; the history keeps the newest
        // 15, from the last keyword through 词3, so 词1 and 词2 drop out.
        for (int i = 1; i <= 16; i++) {
            search(screen, "词" + i);
        }
        search(screen, "干 眼");
        // The results list has one header view above its rows.
        assertEquals(1, results.getRefreshableView().getHeaderViewsCount());
        assertEquals(List.of("检索药师"), names(results));
        Lists.tapItem(results.getRefreshableView(), 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(EmployeeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(found.uid, next.getStringExtra("id"));

        ((EditText) screen.findViewById(R.id.et_employee_search_edit)).setText("");
        assertTrue("shown again after its last keyword was deleted", history.isShown());
        assertEquals(15, Lists.adapter(history).getCount());
        // The keyword "干 眼" is stored as "干眼" with the space removed, and the newest entry is at
        // row 0.
        assertEquals("干眼", Lists.text(screen, R.id.lv_employee_search_history, 0, R.id.txt_text));
        assertEquals("词3", Lists.text(screen, R.id.lv_employee_search_history, 14, R.id.txt_text));
        Lists.tap(screen, R.id.lv_employee_search_history, 0, R.id.img_close);
        assertEquals(14, Lists.adapter(history).getCount());
        // Entries are joined by "&,&", newest first, so after the top entry is deleted the stored
        // string begins with 词16 and then 词15.
        assertTrue(PreferenceUtil.getString("pref_employee_search_history").startsWith("词16&,&词15"));
        // Position 14, one past the 14 remaining entries, gives the row whose click clears the
        // whole history and hides the history panel.
        history.getAdapter().getView(14, null, history).performClick();
        assertEquals("", PreferenceUtil.getString("pref_employee_search_history"));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_employee_search_history).getVisibility());
    }
}
