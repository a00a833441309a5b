/*
 * Robolectric tests for the fan screens. login() and fan() write a pharmacist, followers and
 * groups straight into the shared store, and the screens then load them from the server. The tests
 * read rows through Lists and move between screens by building each started intent. The fan list
 * sorts names by initial letter and has a side bar to jump between them, the new-fans screen pages
 * twenty at a time, and a preference counter drives the badge on the add row.
 */
package cn.teltanex.chemist.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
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
import org.robolectric.android.controller.ActivityController;

import apiserver.PharmacistState;
import apiserver.Store;
import apiserver.TestServer;
import apiserver.Users;
import cn.teltanex.chemist.R;
import cn.teltanex.chemist.me.activity.WelcomeWordsActivity;
import cn.teltanex.chemist.message.activity.ChatActivityEmployee;
import cn.teltanex.chemist.message.activity.EveryFansGroupActivity;
import cn.teltanex.chemist.message.activity.NewSalesClerkFansActivity;
import cn.teltanex.chemist.message.activity.SalesClerkFansGroupActivity;
import cn.teltanex.chemist.message.activity.SalseClerkFansActivity;
import cn.teltanex.chemist.message.entity.StoreFans;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

/** My fans A–Z, new fans, fan groups and one group's fans. */
@RunWith(RobolectricTestRunner.class)
public class FansTest {
    /**
     * The store lives for the whole class, so each test uses its own phone numbers to keep its
     * accounts apart.
     */
    private static final Store store = TestServer.start();

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Logs in as a new pharmacist, as the login screen leaves it. */
    static Users.Account login(String phone) {
        // Writing the uid into pref_user_uid is what makes the screens treat this pharmacist as
        // logged in.
        Users.Account account = store.area(PharmacistState.class).addPharmacist(store.area(Users.class), phone, "粉丝药师", "江南", "姑苏", "儿科");
        PreferenceUtil.putString("pref_user_uid", account.uid);
        return account;
    }

    /** A user following the pharmacist since that time. */
    static String fan(String pharmacist, String phone, String name, LocalDateTime since) {
        // Records the follow from `since`, which decides whether the account counts as a new fan.
        Users.Account account = store.area(Users.class).add(phone, "pw");
        account.profile.put("realName", name);
        store.area(PharmacistState.class).follow(pharmacist, account.uid, since);
        return account.uid;
    }

    /**
     * Reads through Lists.adapter so header rows do not shift the positions.
     */
    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < Lists.adapter(list).getCount(); i++) {
            names.add(((StoreFans) Lists.adapter(list).getItem(i)).getFansName());
        }
        return names;
    }

    /** Touches the side bar at a letter, as a finger does. */
    static void touchLetter(View sideBar, char letter) {
        // The bar is split into 26 equal bands, A to Z, and the touch lands in the middle of the
        // letter's band; for 'W' (index 22) on a 520-pixel bar, y = 22.5 × 20 = 450.
        float y = (letter - 'A' + 0.5f) * sideBar.getHeight() / 26f;
        long t = SystemClock.uptimeMillis();
        // A down and an up one millisecond apart make a tap at that point.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        sideBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 1, MotionEvent.ACTION_UP, 5, y, 0));
    }

    @Test
    public void myFansComeAToZWithBadgeChatGreetingAndNewFans() {
        // Four fans from a month ago plus 21 from the last 21 minutes make the 25 rows awaited
        // below; the 21 recent ones are the new fans.
        String me = login("13913200001").uid;
        LocalDateTime old = LocalDateTime.now().minusDays(30);
        String wang = fan(me, "13913200002", "王五", old);
        fan(me, "13913200003", "1号", old);
        fan(me, "13913200004", "Amy", old);
        fan(me, "13913200005", "李四", old);
        for (int i = 1; i <= 21; i++) {
            fan(me, "139132001" + String.format("%02d", i), "新粉丝" + i, LocalDateTime.now().minusMinutes(i));
        }
        store.area(PharmacistState.class).addGroup(me, "高血压", "1", wang);
        // mark_fan_num is the badge count shown on the list.
        PreferenceUtil.putString("mark_fan_num", "2");

        SalseClerkFansActivity screen = Robolectric.buildActivity(SalseClerkFansActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.fans_listview);
        TestServer.await(() -> list.getAdapter().getCount() == 25);
        assertEquals(View.GONE, screen.findViewById(R.id.layout_error_page).getVisibility());
        assertEquals("粉丝分组(1)", text(screen, R.id.tv_clerk_fans_name));
        assertEquals("2", text(screen, R.id.tv_fans_num_indicator));
        List<String> names = names(list);
        // Rows sort by initial letter, so Amy, 李四 and 王五 come first, the 新粉丝 names follow under X,
        // and 1号, which starts with a digit, lands last at index 24.
        assertEquals(List.of("Amy", "李四", "王五"), names.subList(0, 3));
        assertEquals("1号", names.get(24));
        assertEquals("A", Lists.text(screen, R.id.fans_listview, 0, R.id.group_text));
        touchLetter(screen.findViewById(R.id.sidebar), 'W');
        // Either the selected row or the first visible row may mark the jump, since the list may
        // not report a selection.
        assertEquals(2, list.getSelectedItemPosition() < 0 ? list.getFirstVisiblePosition() : list.getSelectedItemPosition());

        // Row 2 is 王五, so the chat opens with his uid as cid.
        Lists.tap(screen, R.id.fans_listview, 2, R.id.click_area);
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivityEmployee.class.getName(), chat.getComponent().getClassName());
        assertEquals(wang, chat.getStringExtra("cid"));
        screen.findViewById(R.id.core_text_header_button).performClick();
        assertEquals(WelcomeWordsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Opening the new fans clears the badge to "0" and starts that screen for a result.
        screen.findViewById(R.id.iv_clerk_fans_addcustomer).performClick();
        assertEquals("0", PreferenceUtil.getString("mark_fan_num"));
        Intent add = shadowOf(screen).getNextStartedActivityForResult().intent;
        ActivityController<NewSalesClerkFansActivity> controller = Robolectric.buildActivity(NewSalesClerkFansActivity.class, add).setup();
        PullToRefreshListView newFans = controller.get().findViewById(R.id.list_change_clerk_fan_item);
        // The first page holds 20, newest first, with PULL_FROM_END offering more; the pull loads
        // the last one, and the mode turns DISABLED once nothing is left.
        TestServer.await(() -> Lists.count(newFans) == 20);
        assertEquals("新粉丝1", ((StoreFans) Lists.adapter(newFans.getRefreshableView()).getItem(0)).getFansName());
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_END, newFans.getMode());
        Lists.pull(newFans, true);
        TestServer.await(() -> Lists.count(newFans) == 21);
        assertEquals(PullToRefreshBase.Mode.DISABLED, newFans.getMode());

        controller.get().finish();
        // The finished screen's result code is passed back with no data intent.
        shadowOf(screen).receiveResult(add, shadowOf(controller.get()).getResultCode(), null);
        assertEquals("the add row goes once the new fans were seen", View.GONE, screen.findViewById(R.id.iv_clerk_fans_addcustomer).getVisibility());
    }

    @Test
    public void fanGroupsListTheirFansAToZ() {
        String me = login("13913210001").uid;
        LocalDateTime old = LocalDateTime.now().minusDays(30);
        String zhang = fan(me, "13913210002", "张三", old);
        String an = fan(me, "13913210003", "安琪", old);
        String bai = fan(me, "13913210004", "白露", old);
        // 白露 is in both groups, so 高血压 counts three and 糖尿病 one.
        store.area(PharmacistState.class).addGroup(me, "高血压", "1", zhang, an, bai);
        store.area(PharmacistState.class).addGroup(me, "糖尿病", "1", bai);

        SalseClerkFansActivity fans = Robolectric.buildActivity(SalseClerkFansActivity.class).setup().get();
        // This view starts the groups screen.
        fans.findViewById(R.id.ll_clerk_fans_search).performClick();
        Intent intent = shadowOf(fans).getNextStartedActivity();
        SalesClerkFansGroupActivity groups = Robolectric.buildActivity(SalesClerkFansGroupActivity.class, intent).setup().get();
        ListView groupList = groups.findViewById(R.id.list_view_sales_clerk_fans_group);
        TestServer.await(() -> groupList.getAdapter().getCount() == 2);
        assertEquals("高血压(3)", Lists.text(groups, R.id.list_view_sales_clerk_fans_group, 0, R.id.name_text));
        // Group 0 is 高血压, whose page is started next.
        Lists.tapItem(groupList, 0);

        EveryFansGroupActivity group = Robolectric.buildActivity(EveryFansGroupActivity.class, shadowOf(groups).getNextStartedActivity()).setup().get();
        ListView list = group.findViewById(R.id.fans_listview);
        TestServer.await(() -> list.getAdapter().getCount() == 3);
        assertEquals("高血压", text(group, R.id.core_text_header_title));
        // Sorted by initial letter: 安琪 (A), 白露 (B), 张三 (Z); row 1 carries the B header.
        assertEquals(List.of("安琪", "白露", "张三"), names(list));
        assertEquals("B", Lists.text(group, R.id.fans_listview, 1, R.id.group_tv));
        touchLetter(group.findViewById(R.id.sidebar), 'Z');
        assertEquals(2, list.getSelectedItemPosition() < 0 ? list.getFirstVisiblePosition() : list.getSelectedItemPosition());
    }

    @Test
    public void withoutFansOrGroupsTheErrorPageShows() {
        login("13913220001");
        SalseClerkFansActivity fans = Robolectric.buildActivity(SalseClerkFansActivity.class).setup().get();
        TestServer.await(() -> fans.findViewById(R.id.empty_layout).isShown());
        SalesClerkFansGroupActivity groups = Robolectric.buildActivity(SalesClerkFansGroupActivity.class).setup().get();
        TestServer.await(() -> groups.findViewById(R.id.empty_layout).isShown());
    }
}
