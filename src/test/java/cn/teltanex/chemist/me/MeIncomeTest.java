/*
 * Checks the Me tab and the income screens against amounts seeded in the test server's
 * IncomeState. Each test registers a new account through login(), which stores the uid the app
 * reads from the preferences. It then seeds incomes, awards and consultations dated today,
 * yesterday or last month, opens a screen, waits for its server-filled text and compares it.
 * Whether yesterday falls in this month decides several expected totals, so each of these asserts
 * picks its value with yesterdayThisMonth. Entry taps are checked by reading the next started
 * intent with started().
 */
package cn.teltanex.chemist.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.IncomeState;
import apiserver.Store;
import apiserver.TestServer;
import apiserver.Users;
import cn.teltanex.chemist.R;
import cn.teltanex.chemist.me.activity.IncomeBillActivity;
import cn.teltanex.chemist.me.activity.IncomeRulesActivity;
import cn.teltanex.chemist.me.activity.MyAccountActivity;
import cn.teltanex.chemist.me.activity.MyIncomeActivity;
import cn.teltanex.chemist.me.activity.WithdrawCashActivity;
import cn.teltanex.chemist.me.activity.YesterdayCommentActivity;
import cn.teltanex.chemist.me.activity.YesterdayIncomeActivity;
import cn.teltanex.chemist.me.activity.YesterdayInvalidConsultActivity;
import cn.teltanex.chemist.me.activity.YesterdayValidConsultationActivity;
import cn.teltanex.chemist.pubblico.activity.MainActivity;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

/** The Me tab, my income, the monthly statement and yesterday's screens. */
@RunWith(RobolectricTestRunner.class)
public class MeIncomeTest {
    /**
     * One store is shared by all tests, so each test uses phone numbers that no other test uses.
     */
    private static final Store store = TestServer.start();
    private static final LocalDate today = LocalDate.now();
    private static final LocalDate yesterday = today.minusDays(1);
    /**
     * False only on the first day of a month. Yesterday's amounts then count toward last month, so
     * this month's expected totals drop by them.
     */
    private static final boolean yesterdayThisMonth = yesterday.getMonth() == today.getMonth();

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Logs in as the login screen leaves it: the uid and real name in the preferences. */
    static String login(String phone, String name) {
        // add registers a new account on every call, so login must get a fresh phone each time.
        Users.Account account = store.area(Users.class).add(phone, "pw");
        account.profile.put("realName", name);
        PreferenceUtil.putString("pref_user_uid", account.uid);
        PreferenceUtil.putString("pref_user_realname", name);
        return account.uid;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Unlike Screens.open, the intent is passed as is and the screen is not tracked for
        // closing.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen the activity started last, or null. */
    static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Returns the component class name of the next started intent, or null, so a tap that
        // started nothing gives null.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void meTabShowsTheIncomeSummaryAndOpensItsEntries() {
        String uid = login("13800000001", "李药师");
        store.area(Users.class).byUid(uid).profile.put("levelName", "明星药师");
        IncomeState income = store.area(IncomeState.class);
        // Income from today and from yesterday, so the month reads 30.50 + 12 = 42.50 when both
        // fall in this month, and 30.50 otherwise.
        income.addIncome(uid, today, IncomeState.EFFECT, "30.50");
        income.addIncome(uid, yesterday, IncomeState.FANS, "12");
        // Setting the mark_fan preference to "1" is what makes new_image visible in the check
        // below.
        PreferenceUtil.putString("mark_fan", "1");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_rb_me).performClick();
        // The level text is filled only after the tab's data arrives, so its appearing marks the
        // end of loading.
        TestServer.await(() -> main.findViewById(R.id.account_level_textview) != null && !text(main, R.id.account_level_textview).isEmpty());

        assertEquals(yesterdayThisMonth ? "￥42.50" : "￥30.50", text(main, R.id.month_textview));
        assertEquals("￥12.00", text(main, R.id.yesterday_textview));
        assertEquals("明星药师", text(main, R.id.account_level_textview));
        assertEquals("李药师", text(main, R.id.profile_setup));
        assertEquals(View.VISIBLE, main.findViewById(R.id.new_image).getVisibility());

        int[] entries = {R.id.core_text_header_button, R.id.fans_entry, R.id.income_entry, R.id.feedback_entry,
                R.id.yesterday_entry, R.id.income_bill_entry, R.id.stats_entry};
        String[] screens = {"me.activity.SettingActivity", "message.activity.SalseClerkFansActivity",
                "me.activity.MyIncomeActivity", "me.activity.FeedbackActivity", "me.activity.YesterdayIncomeActivity",
                "me.activity.IncomeBillActivity", "pubblico.activity.CommonWebActivity"};
        // Each tap starts one screen; started() consumes that intent, so the next tap is checked
        // on its own.
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals("cn.teltanex.chemist." + screens[i], started(main));
        }
        main.findViewById(R.id.account_entry).performClick();
        // The account entry is the only one started for a result, and it uses request code 17.
        assertEquals(17, shadowOf(main).getNextStartedActivityForResult().requestCode);
    }

    /** The page the me tab's 数据统计 opens, as the server answers it. */
    static String statsPage() throws IOException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_rb_me).performClick();
        // Lets the Me tab finish its main-thread work before the stats entry is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.stats_entry).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals("咨询统计数据", web.getStringExtra("title"));
        // The entry's url points at the test server, so the page is fetched over HTTP and returned
        // as UTF-8 text for the asserts.
        HttpURLConnection page = (HttpURLConnection) new URL(web.getStringExtra("url")).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void statsPageShowsThePharmacistsOwnFigures() throws IOException {
        String uid = login("13800000004", "周药师");
        IncomeState income = store.area(IncomeState.class);
        // Two valid consultations rated 5 (today) and 4 (yesterday), and one invalid one with no
        // rating. The invalid one counts neither as valid nor in the average.
        income.addConsult(uid, today.atTime(10, 0), "用户甲", null, 5, "好", 30);
        income.addConsult(uid, yesterday.atTime(10, 0), "用户乙", null, 4, "", 60);
        income.addConsult(uid, yesterday.atTime(11, 0), "用户丙", IncomeState.ONE_CHAT, -1, "", 90);
        String page = statsPage();
        // The first column covers the month and the second covers yesterday. The month shows 2
        // valid with an average of (5 + 4) / 2 = 4.5 when yesterday is in this month, and 1 with
        // 5.0 otherwise; yesterday shows 1 with 4.0.
        assertTrue(page, page.contains("<tr><th>有效咨询</th><td>" + (yesterdayThisMonth ? 2 : 1) + "</td><td>1</td></tr>"));
        assertTrue(page, page.contains("<tr><th>平均评分</th><td>" + (yesterdayThisMonth ? "4.5" : "5.0") + "</td><td>4.0</td></tr>"));

        // The second login replaces the stored uid, and this account has no data, so every figure
        // on its page is zero.
        login("13800000005", "吴药师");
        page = statsPage();
        assertTrue(page, page.contains("<tr><th>有效咨询</th><td>0</td><td>0</td></tr><tr><th>无效咨询</th><td>0</td><td>0</td></tr>"));
        assertTrue(page, page.contains("<tr><th>收入</th><td>0.00</td><td>0.00</td></tr>"));
    }

    @Test
    public void meTabShowsAnErrorPageWhoseRetryLoadsAgain() {
        // One past the uid just registered, an account that does not exist yet, so the Me tab's
        // request fails and shows the error page.
        String next = String.valueOf(Integer.parseInt(store.area(Users.class).add("13800000002", "pw").uid) + 1);
        PreferenceUtil.putString("pref_user_uid", next);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_rb_me).performClick();
        TestServer.await(() -> main.findViewById(R.id.empty_layout) != null && main.findViewById(R.id.layout_error_page).isShown());
        main.findViewById(R.id.yesterday_entry).performClick();
        main.findViewById(R.id.income_bill_entry).performClick();
        // Yesterday and the statement entries start nothing while no income has loaded.
        assertNull(started(main));

        String uid = login("13800000003", "王药师");
        // The next registration receives exactly that uid, so the stored preference now names a
        // real account.
        assertEquals("the account is registered after the error", next, uid);
        // Tapping the error page reloads, and the new account's empty month shows ￥0.00.
        main.findViewById(R.id.layout_error_page).performClick();
        TestServer.await(() -> text(main, R.id.month_textview).equals("￥0.00"));
        assertEquals(View.GONE, main.findViewById(R.id.layout_error_page).getVisibility());
    }

    @Test
    public void myIncomeShowsTheOverviewRankingNoticeAndEntries() {
        Users.Account top = store.area(Users.class).add("13800000010", "pw");
        top.profile.put("realName", "张药师");
        top.profile.put("storeName", "仁和药房");
        String uid = login("13800000011", "赵药师");
        IncomeState income = store.area(IncomeState.class);
        // The other account earned 5000 and this one 3000 this month, so this one ranks 第2名.
        income.addIncome(top.uid, today, IncomeState.EFFECT, "5000");
        income.addIncome(uid, today, IncomeState.EFFECT, "3000");
        // The day before the first of this month is always in last month.
        income.addIncome(uid, today.withDayOfMonth(1).minusDays(1), IncomeState.ENTER, "660");
        income.addIncome(uid, yesterday, IncomeState.EFFECT, "8");
        LocalDateTime noon = yesterday.atTime(12, 0);
        income.addConsult(uid, noon, "小明", null, 5, "很好", 30);
        income.addConsult(uid, noon, "小红", null, 4, "不错", 50);
        income.addConsult(uid, noon, "小刚", IncomeState.ONE_CHAT, -1, "", 10);
        income.setNotice("本月起提现免手续费");

        MyIncomeActivity screen = open(MyIncomeActivity.class, null);
        TestServer.await(() -> text(screen, R.id.total_income).startsWith("第"));

        assertEquals("第2名", text(screen, R.id.total_income));
        // This month is 3000 + 8 = 3008 when yesterday is in this month. Otherwise the 8 goes to
        // last month, making it 660 + 8 = 668.
        assertEquals(yesterdayThisMonth ? "￥3008.00" : "￥3000.00", text(screen, R.id.this_month_income));
        assertEquals(yesterdayThisMonth ? "￥660.00" : "￥668.00", text(screen, R.id.last_month_income));
        assertEquals("￥8.00", text(screen, R.id.yesterday_income));
        // The three consultations at yesterday noon give 2 valid with an average of (5 + 4) / 2 =
        // 4.5, and 1 invalid.
        assertEquals("2", text(screen, R.id.valid_consult));
        assertEquals("4.5", text(screen, R.id.comment));
        assertEquals("1", text(screen, R.id.invalid_consult));
        assertEquals("本月起提现免手续费", text(screen, R.id.notice_content));
        ListView ranking = screen.findViewById(R.id.listview);
        // The ranking's first row is the higher earner, with this month's amount.
        View first = ranking.getAdapter().getView(0, null, ranking);
        assertEquals("张药师", ((TextView) first.findViewById(R.id.income_date)).getText().toString());
        assertEquals("本月收入5000.00", ((TextView) first.findViewById(R.id.income_amount)).getText().toString());
        screen.findViewById(R.id.last_month_tab).performClick();
        // The last month tab refills the ranking. This account is the only one with income last
        // month, so it is first.
        View last = ranking.getAdapter().getView(0, null, ranking);
        assertEquals(yesterdayThisMonth ? "上月收入660.00" : "上月收入668.00", ((TextView) last.findViewById(R.id.income_amount)).getText().toString());

        int[] entries = {R.id.notice_content, R.id.this_month_bill, R.id.yesterday_income_view, R.id.yesterday_valid_view,
                R.id.yesterday_comment_view, R.id.yesterday_invalid_view, R.id.withdraw};
        // A null entry stands for the notice, which opens the common web screen instead of a named
        // activity.
        Class<?>[] screens = {null, IncomeBillActivity.class, YesterdayIncomeActivity.class, YesterdayValidConsultationActivity.class,
                YesterdayCommentActivity.class, YesterdayInvalidConsultActivity.class, WithdrawCashActivity.class};
        for (int i = 0; i < entries.length; i++) {
            screen.findViewById(entries[i]).performClick();
            assertEquals(screens[i] == null ? "cn.teltanex.chemist.pubblico.activity.CommonWebActivity" : screens[i].getName(), started(screen));
        }
        screen.findViewById(R.id.last_month_bill).performClick();
        // The last month bill opens the statement with fromType "2", where this month's bill is
        // checked only by its class.
        assertEquals("2", shadowOf(screen).getNextStartedActivity().getStringExtra("fromType"));
    }

    @Test
    public void myIncomeEntriesWaitForTheIncome() {
        // No account has this uid, so the income request yields the "暂无数据" toast.
        PreferenceUtil.putString("pref_user_uid", "9999");
        MyIncomeActivity screen = open(MyIncomeActivity.class, null);
        TestServer.await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        int[] entries = {R.id.notice_content, R.id.this_month_bill, R.id.last_month_bill, R.id.yesterday_income_view,
                R.id.this_month_tab, R.id.last_month_tab};
        for (int entry : entries) {
            screen.findViewById(entry).performClick();
        }
        // Neither entries nor month tabs start a screen or act while no income has loaded.
        assertNull(started(screen));
    }

    @Test
    public void statementShowsThePickedMonthAndRefusesFutureOnes() {
        String uid = login("13800000020", "钱药师");
        IncomeState income = store.area(IncomeState.class);
        // The first day of last month, so the income, award and consultations below all fall in
        // one month.
        LocalDate lastMonth = today.withDayOfMonth(1).minusMonths(1);
        income.addIncome(uid, lastMonth, IncomeState.EFFECT, "40");
        // An ACTIVE award at level "2", shown as "活跃奖二等奖：" in the statement.
        income.addAward(uid, lastMonth.plusDays(2), IncomeState.ACTIVE, "100", "2");
        income.addConsult(uid, lastMonth.atTime(23, 0), "小明", null, 3, "", 60);
        income.addConsult(uid, lastMonth.atTime(9, 0), "小明", IncomeState.WORD_COUNT, -1, "", 20);
        // Any string works as the rules url; the test checks only that it reaches the web view
        // unchanged.
        String rules = TestServer.class.getName();

        IncomeBillActivity bill = open(IncomeBillActivity.class, new Intent().putExtra("fromType", "1").putExtra("url", rules));
        // fromType "1" opens the current month, where this account has nothing, so the total is
        // ￥0.00 and the current-month hint shows.
        TestServer.await(() -> text(bill, R.id.income_bill_currency_symbol).equals("￥0.00"));
        assertEquals(View.VISIBLE, bill.findViewById(R.id.income_bill_current_month_hint_text).getVisibility());

        bill.findViewById(R.id.income_bill_date_pick_ten).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker date = picker.findViewById(R.id.id_pick);
        LocalDate nextMonth = today.plusMonths(1);
        date.updateDate(nextMonth.getYear(), nextMonth.getMonthValue() - 1, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // In December, next month is in the next year, so the year message shows instead of the
        // month message.
        assertEquals(nextMonth.getYear() > today.getYear() ? "选择年份不能大于当前年份" : "选择月份不能大于当前月份",
                ShadowToast.getTextOfLatestToast());
        // January of next year is always refused with the year message.
        date.updateDate(today.getYear() + 1, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("选择年份不能大于当前年份", ShadowToast.getTextOfLatestToast());

        date.updateDate(lastMonth.getYear(), lastMonth.getMonthValue() - 1, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Last month's total is 40 income + 100 award = 140.
        TestServer.await(() -> text(bill, R.id.income_bill_currency_symbol).equals("￥140.00"));
        assertEquals(lastMonth.getYear() + "年" + lastMonth.getMonthValue() + "月", text(bill, R.id.income_bill_month_text));
        assertEquals("40.00元", text(bill, R.id.income_bill_total_text));
        assertEquals("活跃奖二等奖：", text(bill, R.id.income_bill_available_text));
        assertEquals("100.00元", text(bill, R.id.income_bill_frozen_text));
        assertEquals(View.GONE, bill.findViewById(R.id.income_bill_section1_layout).getVisibility());
        // These four counters read 2, 1, 1 and 1 for the two consultations added last month, one
        // valid and one invalid.
        assertEquals("2", text(bill, R.id.income_bill_order_count_text));
        assertEquals("1", text(bill, R.id.income_bill_delivery_fee_text));
        assertEquals("1", text(bill, R.id.income_bill_consult_text));
        assertEquals("1", text(bill, R.id.income_bill_withdrawn_text));
        // The hint is shown only for the current month.
        assertEquals(View.GONE, bill.findViewById(R.id.income_bill_current_month_hint_text).getVisibility());

        bill.findViewById(R.id.income_bill_date_pick_eleven).performClick();
        Intent rulesPage = shadowOf(bill).getNextStartedActivity();
        assertEquals(rules, rulesPage.getStringExtra("url"));
        IncomeRulesActivity page = open(IncomeRulesActivity.class, rulesPage);
        assertEquals("收入计算规则", text(page, R.id.core_text_header_title));
        // The rules screen loads the url it was handed into its web view.
        assertEquals(rules, shadowOf(page.<android.webkit.WebView>findViewById(R.id.activity_income_rules_web_view)).getLastLoadedUrl());
    }

    @Test
    public void yesterdayScreensShowTheDaysIncomeConsultationsAndComments() {
        String uid = login("13800000030", "孙药师");
        IncomeState income = store.area(IncomeState.class);
        income.addIncome(uid, yesterday, IncomeState.EFFECT, "9");
        income.addIncome(uid, yesterday, IncomeState.FANS, "3");
        // Yesterday's total is 9 + 3 + 50 = 62.00, counting income and the WIN award.
        income.addAward(uid, yesterday, IncomeState.WIN, "50", "1");
        income.addConsult(uid, yesterday.atTime(10, 0), "小明", null, 5, "讲得清楚", 40);
        income.addConsult(uid, yesterday.atTime(23, 30), "小红", null, 0, "太慢了", 80);
        income.addConsult(uid, yesterday.atTime(11, 0), "小刚", IncomeState.NOT_SET_TAG, -1, "", 30);
        // Today's consultation lies outside yesterday and is not counted in any of the screens
        // below.
        income.addConsult(uid, today.atTime(11, 0), "小强", IncomeState.ONE_CHAT, -1, "", 30);

        YesterdayIncomeActivity day = open(YesterdayIncomeActivity.class, null);
        TestServer.await(() -> text(day, R.id.total_sum_text).equals("￥62.00"));
        assertEquals("￥9.00", text(day, R.id.income_total_text));
        assertEquals(View.GONE, day.findViewById(R.id.detail_row_one).getVisibility());
        assertEquals("3.00", text(day, R.id.detail_amount_2));
        assertEquals("优胜奖一等奖：", text(day, R.id.detail_amount_5));
        assertEquals("50.00", text(day, R.id.detail_amount_6));
        // Yesterday had 3 consultations, 2 valid and 1 invalid.
        assertEquals("3", text(day, R.id.amount_1));
        assertEquals("1", text(day, R.id.amount_20));
        assertEquals("双方会话字数不足10的咨询次数：", text(day, R.id.amount_23));
        assertEquals("0", text(day, R.id.amount_24));
        day.findViewById(R.id.detail_layout).performClick();
        // Tapping the detail layout leaves the close layout hidden.
        assertEquals(View.GONE, day.findViewById(R.id.detail_close_layout).getVisibility());

        YesterdayValidConsultationActivity valid = open(YesterdayValidConsultationActivity.class, null);
        // The valid consultation screen counts 2, those by 小明 and 小红.
        TestServer.await(() -> text(valid, R.id.amount_5).equals("2"));
        assertEquals("3", text(valid, R.id.amount_1));
        assertEquals("1", text(valid, R.id.amount_6));
        assertEquals("1", text(valid, R.id.amount_12));
        assertEquals("1", text(valid, R.id.amount_14));

        YesterdayInvalidConsultActivity invalid = open(YesterdayInvalidConsultActivity.class, null);
        ListView invalidList = ((com.handmark.pulltorefresh.library.PullToRefreshListView) invalid.findViewById(R.id.invalid_consult_list_view)).getRefreshableView();
        TestServer.await(() -> invalidList.getAdapter().getCount() > invalidList.getHeaderViewsCount() + invalidList.getFooterViewsCount());
        // The first data row sits right after the list's header views.
        View row = invalidList.getAdapter().getView(invalidList.getHeaderViewsCount(), null, invalidList);
        assertEquals("小刚", ((TextView) row.findViewById(R.id.item_yesterday_invalid_consult_nickname)).getText().toString());
        assertEquals("原因：未设置标签", ((TextView) row.findViewById(R.id.item_yesterday_invalid_consult_reason)).getText().toString());

        YesterdayCommentActivity comments = open(YesterdayCommentActivity.class, null);
        ListView commentList = ((com.handmark.pulltorefresh.library.PullToRefreshListView) comments.findViewById(R.id.list_view)).getRefreshableView();
        // Both valid consultations had comments, so two rows appear between the headers and the
        // footers.
        TestServer.await(() -> commentList.getAdapter().getCount() - commentList.getHeaderViewsCount() - commentList.getFooterViewsCount() == 2);
        assertTrue(text(comments, R.id.list_date_text).startsWith(yesterday.getYear() + "年"));
    }
}
