/*
 * Robolectric tests for a pharmacist's public page and the screens it opens. pharmacist() seeds a
 * profile, one patient account, 25 comments and 25 answered questions in the shared store. open()
 * starts the page through PhoneUtils.openEmployee, as the app does, and returns once the more
 * button shows that the data has loaded. Each test then works the page either logged out or as a
 * viewer logged in through the pref_user_uid preference, and checks both what is drawn and what
 * the store recorded.
 */
package cn.teltanex.chemist.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.time.LocalDateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.PharmacistState;
import apiserver.Store;
import apiserver.TestServer;
import apiserver.Users;
import cn.teltanex.chemist.R;
import cn.teltanex.chemist.me.activity.LoginActivity;
import cn.teltanex.chemist.message.activity.AllCommentsActivity;
import cn.teltanex.chemist.message.activity.EmployeeDetailActivity;
import cn.teltanex.chemist.message.activity.InquiryListActivity;
import cn.teltanex.chemist.message.entity.InqueryListEntity;
import cn.teltanex.chemist.message.entity.YdComment;
import cn.teltanex.chemist.pubblico.util.PhoneUtils;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

/** A pharmacist's page: profile, follow, share, report, licence, comments and questions. */
@RunWith(RobolectricTestRunner.class)
public class PharmacistDetailTest {
    /**
     * Shared by all tests in the class; each test uses its own phone numbers.
     */
    private static final Store store = TestServer.start();

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A pharmacist with a profile, 25 comments (tag 1 on every fifth) and 25 answered questions. */
    static Users.Account pharmacist(String phone, String name) {
        PharmacistState state = store.area(PharmacistState.class);
        Users.Account account = state.addPharmacist(store.area(Users.class), phone, name, "江南", "姑苏", "心血管内科、内分泌科");
        account.profile.put("skill", "高血压用药");
        account.profile.put("signature", "用心服务");
        account.profile.put("storeName", "仁和药房");
        account.profile.put("serviceNum", "120");
        account.profile.put("levelType", "2");
        account.profile.put("levelName", "明星药师");
        // A file URL to a drawable in the source tree lets the licence image load from disk.
        account.profile.put("chemistLicense", "file://" + new File("src/main/res/drawable-xhdpi/customer_default_head_portrait.png").getAbsolutePath());
        // The patient's phone keeps digits 1 to 9 of the pharmacist's and ends in 9, e.g.
        // 13913100001 gives 13913100009, so each pharmacist gets a distinct patient.
        Users.Account user = store.area(Users.class).add("1" + phone.substring(1, 10) + "9", "pw");
        user.profile.put("realName", "患者" + name);
        LocalDateTime time = LocalDateTime.now().minusDays(30);
        for (int i = 0; i < 25; i++) {
            // Comment 0 scores 4 and the rest 10, an average of 244/25 = 9.76, shown as 9.8, with
            // 24 of 25 high scores matching the 96% asserted; tag "1" falls on comments 0, 5, 10,
            // 15 and 20, five in all, and tag "2" on every comment.
            state.addComment(account.uid, user.uid, i == 0 ? 4 : 10, "评价" + i, time.plusDays(i), i % 5 == 0 ? new String[] {"1", "2"} : new String[] {"2"});
            state.addInquiry(account.uid, "问题" + i, "回答" + i, 8, time.plusDays(i));
        }
        return account;
    }

    /** The pharmacist's page, opened as the app opens it, once loaded. */
    static EmployeeDetailActivity open(String uid) {
        // A bare activity makes the call, so the intent is the one the app builds.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PhoneUtils.openEmployee(from, uid, "0");
        Intent intent = shadowOf(from).getNextStartedActivity();
        EmployeeDetailActivity screen = Robolectric.buildActivity(EmployeeDetailActivity.class, intent).setup().get();
        // more_btn is awaited as the sign that the page has drawn the server's data.
        TestServer.await(() -> screen.findViewById(R.id.more_btn).getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void detailShowsTheProfileAndFollowsAfterLogin() {
        Users.Account pharmacist = pharmacist("13913100001", "详情药师");
        Users.Account user = store.area(Users.class).add("13913100002", "pw");
        EmployeeDetailActivity screen = open(pharmacist.uid);

        assertEquals("详情药师", text(screen, R.id.name_text));
        assertEquals("心血管内科", text(screen, R.id.section_first_text));
        assertEquals("内分泌科", text(screen, R.id.section_second_text));
        assertEquals("96%", text(screen, R.id.answer_good_rank));
        assertEquals("120", text(screen, R.id.answer_num));
        // No one follows yet.
        assertEquals("0", text(screen, R.id.fans_num));
        assertEquals("仁和药房", text(screen, R.id.store_name));
        assertEquals("明星药师", text(screen, R.id.text_lv));
        assertEquals("9.8", text(screen, R.id.profession_score));
        assertEquals("25人点评", text(screen, R.id.comment_num));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.all_question_btn).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_error_page).getVisibility());

        // Following while logged out starts the login screen; once pref_user_uid is set and
        // RESULT_OK is delivered, the page completes the follow and the fan count rises to 1.
        screen.findViewById(R.id.follow_layout).performClick();
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        PreferenceUtil.putString("pref_user_uid", user.uid);
        shadowOf(screen).receiveResult(login, Activity.RESULT_OK, null);
        TestServer.await(() -> text(screen, R.id.follow_text).equals("已关注"));
        assertEquals("1", text(screen, R.id.fans_num));

        // Each further tap toggles the follow through the server, moving the count back and forth.
        screen.findViewById(R.id.follow_layout).performClick();
        TestServer.await(() -> text(screen, R.id.follow_text).equals("关注"));
        assertEquals("0", text(screen, R.id.fans_num));
        screen.findViewById(R.id.follow_layout).performClick();
        TestServer.await(() -> text(screen, R.id.follow_text).equals("已关注"));
        // open() builds a new page, so the state it shows must come from the server.
        assertEquals("the follow holds when the page opens again", "已关注", text(open(pharmacist.uid), R.id.follow_text));
    }

    @Test
    public void detailSharesReportsWithAReasonAndShowsTheLicence() {
        Users.Account pharmacist = pharmacist("13913110001", "分享药师");
        Users.Account user = store.area(Users.class).add("13913110002", "pw");
        PreferenceUtil.putString("pref_user_uid", user.uid);
        EmployeeDetailActivity screen = open(pharmacist.uid);

        screen.findViewById(R.id.more_btn).performClick();
        // The more menu is a popup whose content is a ListView; on another pharmacist's page it
        // holds share at 0 and report at 1.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(2, menu.getCount());
        menu.performItemClick(null, 0, 0);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // The share dialog is recognised by its WeChat share layout.
        assertTrue(share.findViewById(R.id.layout_wechat_share) != null);

        screen.findViewById(R.id.more_btn).performClick();
        menu.performItemClick(null, 1, 1);
        AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
        // Reason index 2 is sent, and the store records the report as pharmacist uid/user uid/2.
        assertEquals("恶意欺诈", shadowOf(reasons).getItems()[2].toString());
        shadowOf(reasons).clickOnItem(2);
        TestServer.await(() -> "提交成功，请等待处理结果".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(store.area(PharmacistState.class).reports().contains(pharmacist.uid + "/" + user.uid + "/2"));

        // The certificate overlay shows the store icon and hides the progress layout once the
        // licence image has loaded; tapping the overlay closes it.
        screen.findViewById(R.id.certificate_text).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.consult_layout).getVisibility());
        TestServer.await(() -> screen.findViewById(R.id.store_icon).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.progress_layout).getVisibility());
        screen.findViewById(R.id.consult_layout).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.consult_layout).getVisibility());
    }

    @Test
    public void allCommentsComeByTagTwentyAPage() {
        EmployeeDetailActivity detail = open(pharmacist("13913120001", "点评药师").uid);
        GridView tags = detail.findViewById(R.id.tag_grid);
        // Cell 0 counts the five comments tagged "1"; tapping it opens all comments filtered by
        // that tag.
        assertEquals("专业(5)", ((TextView) tags.getAdapter().getView(0, null, tags).findViewById(R.id.name_text)).getText().toString());
        tags.performItemClick(null, 0, 0);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        AllCommentsActivity screen = Robolectric.buildActivity(AllCommentsActivity.class, intent).setup().get();
        PullToRefreshListView list = screen.findViewById(R.id.all_comments_list);
        TestServer.await(() -> Lists.count(list) == 5);
        // The five tagged comments come newest first, so comment 20 leads.
        assertEquals("评价20", ((YdComment) Lists.adapter(list.getRefreshableView()).getItem(0)).getContent());
        GridView grid = screen.findViewById(R.id.seller_tags);
        assertEquals("耐心(25)", ((TextView) grid.getAdapter().getView(2, null, grid).findViewById(R.id.tag_name)).getText().toString());

        // Switching to cell 0 of this screen's grid loads the first 20 of the 25 comments, with
        // PULL_FROM_END for the rest; after the last five arrive the mode is DISABLED.
        grid.performItemClick(null, 0, 0);
        TestServer.await(() -> Lists.count(list) == 20);
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_END, list.getMode());
        Lists.pull(list, true);
        TestServer.await(() -> Lists.count(list) == 25);
        assertEquals(PullToRefreshBase.Mode.DISABLED, list.getMode());
    }

    @Test
    public void questionsComeTwentyAPageWithRefreshAndMore() {
        Users.Account pharmacist = pharmacist("13913130001", "问答药师");
        EmployeeDetailActivity detail = open(pharmacist.uid);
        detail.findViewById(R.id.all_question_btn).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        // The question list learns whose questions to load through employee_id.
        assertEquals(pharmacist.uid, intent.getStringExtra("employee_id"));
        InquiryListActivity screen = Robolectric.buildActivity(InquiryListActivity.class, intent).setup().get();
        PullToRefreshListView list = screen.findViewById(R.id.inquiry_list);
        TestServer.await(() -> Lists.count(list) == 20);
        // BOTH allows a refresh from the top and more from the end; once all 25 are loaded, only
        // PULL_FROM_START is left.
        assertEquals(PullToRefreshBase.Mode.BOTH, list.getMode());

        Lists.pull(list, true);
        TestServer.await(() -> Lists.count(list) == 25);
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.getMode());
        store.area(PharmacistState.class).addInquiry(pharmacist.uid, "新问题", "新回答", 10, LocalDateTime.now());
        // A pull from the top reloads the first page of 20, which now starts with the newest
        // question.
        Lists.pull(list, false);
        TestServer.await(() -> Lists.count(list) == 20);
        assertEquals("新问题", ((InqueryListEntity) Lists.adapter(list.getRefreshableView()).getItem(0)).getTitle());
    }

    @Test
    public void followingOneselfIsRefusedAndASecondReportFails() {
        Users.Account pharmacist = pharmacist("13913140001", "自己药师");
        // Viewing one's own page as its pharmacist, following is refused with a toast.
        PreferenceUtil.putString("pref_user_uid", pharmacist.uid);
        EmployeeDetailActivity own = open(pharmacist.uid);
        own.findViewById(R.id.follow_layout).performClick();
        TestServer.await(() -> "亲，不能关注自己哦~".equals(ShadowToast.getTextOfLatestToast()));
        own.findViewById(R.id.more_btn).performClick();
        assertEquals("only sharing is offered on one's own page", 1,
                ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getCount());

        Users.Account user = store.area(Users.class).add("13913140002", "pw");
        // A report by this user already exists, so reporting again with reason 4 ends in the
        // failure toast.
        store.area(PharmacistState.class).report(pharmacist.uid, user.uid, "0");
        PreferenceUtil.putString("pref_user_uid", user.uid);
        EmployeeDetailActivity screen = open(pharmacist.uid);
        screen.findViewById(R.id.more_btn).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        TestServer.await(() -> "举报店员失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
