/*
 * Tests the community tab inside MainActivity against posts, comments and blocks seeded in the
 * server replacement. openCommunity taps the tab and waits until the tag pager has an adapter.
 * Each test then waits with TestServer.await for a tab's list to load before it acts on a row. The
 * tests cover paging, the reply dot and filter popup, favourites kept in step between lists,
 * sharing and pictures, post actions, and tag navigation.
 */
package cn.teltanex.chemist.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import apiserver.CommunityState;
import apiserver.TestServer;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.community.activity.PostDetailActivity;
import cn.teltanex.chemist.community.activity.PostFilterActivity;
import cn.teltanex.chemist.message.entity.CommunityListEntity;
import cn.teltanex.chemist.pubblico.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class CommunityTabsTest extends LoggedInCommunity {
    /**
     * The pager only gets its adapter after the tab's requests are answered, so waiting for the
     * tab view alone is not enough.
     */
    private MainActivity openCommunity() {
        MainActivity main = Screens.open(MainActivity.class, new Intent());
        main.findViewById(R.id.tab_rb_community).performClick();
        TestServer.await(() -> main.findViewById(R.id.pager) != null
                && ((ViewPager) main.findViewById(R.id.pager)).getAdapter() != null);
        return main;
    }

    @Test
    public void tabsShowEachTagsPostsFifteenAPagePulledDownToRefreshAndUpForMore() {
        // Adds 17 posts under tag "1" and one under tag "2", so 全部 holds 18 posts.
        for (int i = 0; i < 17; i++) {
            community.addPost(other, "1", "帖子" + i);
        }
        community.addPost(other, "2", "考试");
        MainActivity main = openCommunity();
        ViewPager pager = main.findViewById(R.id.pager);
        // There are four tabs. Index 0 is 全部 and index 2 is 执业考试, the tab that later shows the tag
        // "2" posts.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("全部", pager.getAdapter().getPageTitle(0));
        assertEquals("执业考试", pager.getAdapter().getPageTitle(2));
        // The first page of 全部 holds 15 of the 18 posts.
        TestServer.await(() -> Screens.items(Screens.tab(main, "全部")).size() == 15);
        PullToRefreshListView all = Screens.tab(main, "全部");

        // Pulling up appends the next page, so 15 rows become 18.
        Screens.pull(all, true);
        TestServer.await(() -> Screens.items(all).size() == 18);
        community.addPost(other, "2", "新帖");
        // Pulling down reloads the first page. It again holds 15 rows, with the post just added at
        // the top.
        Screens.pull(all, false);
        TestServer.await(() -> Screens.items(all).size() == 15);
        assertEquals("新帖", ((CommunityListEntity.Post) Screens.items(all).get(0)).getContent());

        pager.setCurrentItem(2);
        // 执业考试 holds the two tag "2" posts, 考试 and 新帖.
        TestServer.await(() -> Screens.items(Screens.tab(main, "执业考试")).size() == 2);
    }

    @Test
    public void redDotShowsNewRepliesAndTheFilterMenuOpensEachList() {
        // Another user's reply on my post is what makes the red dot appear.
        CommunityState.Post mine = community.addPost(me, "1", "我的帖子");
        community.addComment(mine, other, null, "回帖");
        MainActivity main = openCommunity();
        TestServer.await(() -> main.findViewById(R.id.community_red_dot).getVisibility() == View.VISIBLE);

        // community_pop_my_posts appears twice. Its first tap is expected to open
        // WithCommentActivity with from=post, and its later tap PostFilterActivity with 我发布的, as
        // the parallel array shows.
        int[] items = {R.id.community_pop_my_posts, R.id.community_pop_active, R.id.community_pop_essence,
                R.id.community_pop_my_posts, R.id.community_pop_my_comments, R.id.community_pop_favorites,
                R.id.community_pop_shield};
        String[] opened = {"WithCommentActivity post", "PostFilterActivity 活跃帖子", "PostFilterActivity 只看精华",
                "PostFilterActivity 我发布的", "PostFilterActivity 我评论的", "PostFilterActivity 我收藏的",
                "PostShieldActivity null"};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(R.id.community_filter_text).performClick();
            // Each loop opens the filter text again and takes the newest popup. The message covers
            // the very first tap too.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue("shown on every tap, the first too", popup.isShowing());
            popup.getContentView().findViewById(items[i]).performClick();
            assertFalse(popup.isShowing());
            Intent intent = shadowOf(main).getNextStartedActivity();
            // Filter screens carry urlflag and reply screens carry from. The block list carries
            // neither, which gives "null".
            String extra = intent.hasExtra("from") ? intent.getStringExtra("from") : intent.getStringExtra("urlflag");
            // The regex keeps only the part after the last dot, so only the simple class name is
            // compared.
            assertEquals(opened[i], intent.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + extra);
        }
        assertEquals("seen once opened", View.GONE, main.findViewById(R.id.community_red_dot).getVisibility());
    }

    @Test
    public void favouriteFromAListIsKeptInStepInTheOtherOpenLists() {
        CommunityState.Post post = community.addPost(other, "1", "好帖");
        MainActivity main = openCommunity();
        // One tag "1" post appears both in 用药交流 and in 全部.
        TestServer.await(() -> Screens.items(Screens.tab(main, "用药交流")).size() == 1);
        PullToRefreshListView all = Screens.tab(main, "全部");
        PullToRefreshListView tag = Screens.tab(main, "用药交流");
        TestServer.await(() -> Screens.items(all).size() == 1);

        Screens.row(all, 0).findViewById(R.id.community_item_collect).performClick();
        TestServer.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(post.favourites.contains(me));
        CommunityListEntity.Post shown = (CommunityListEntity.Post) Screens.items(tag).get(0);
        // Adding the favourite from 全部 also updates the entity already shown in the tag tab: both
        // its favourite flag and its count become 1.
        assertEquals("1 1", shown.getIsDigg() + " " + shown.getDiggCount());

        PostFilterActivity filter = Screens.open(PostFilterActivity.class, new Intent().putExtra("urlflag", "我收藏的"));
        PullToRefreshListView favourites = filter.findViewById(R.id.post_filter_list);
        TestServer.await(() -> Screens.items(favourites).size() == 1);
        // Removing the favourite from a separate 我收藏的 screen sets the tab's old entity and 全部's
        // entity back to "0 0".
        Screens.row(favourites, 0).findViewById(R.id.community_item_collect).performClick();
        TestServer.await(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(post.favourites.contains(me));
        assertEquals("0 0", shown.getIsDigg() + " " + shown.getDiggCount());
        shown = (CommunityListEntity.Post) Screens.items(all).get(0);
        assertEquals("0 0", shown.getIsDigg() + " " + shown.getDiggCount());

        // Once the server marks the post deleted, a favourite tap on the stale row answers with
        // the deleted-post toast.
        post.deleted = true;
        Screens.row(all, 0).findViewById(R.id.community_item_collect).performClick();
        TestServer.await(() -> "该帖子已被删除".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPostIsSharedAndItsPicturesOpenInTheViewer() {
        // This post has two picture URLs.
        community.addPost(other, "1", "看图", "http://127.0.0.1/a.png", "http://127.0.0.1/b.png");
        MainActivity main = openCommunity();
        TestServer.await(() -> Screens.items(Screens.tab(main, "全部")).size() == 1);
        View row = Screens.row(Screens.tab(main, "全部"), 0);

        // Sharing opens a sheet, and choosing the QQ entry closes it.
        row.findViewById(R.id.community_item_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.layout_qq_share).performClick();
        assertFalse(sheet.isShowing());

        assertEquals(View.INVISIBLE, row.findViewById(R.id.community_item_image2).getVisibility());
        // Tapping community_item_image1 starts the viewer at index 1 with both URLs in their
        // order.
        row.findViewById(R.id.community_item_image1).performClick();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(1, viewer.getIntExtra("image_index", -1));
        assertEquals(List.of("http://127.0.0.1/a.png", "http://127.0.0.1/b.png"), viewer.getStringArrayListExtra("image_urls"));
    }

    @Test
    public void postActionsDeleteMyPostReportOrBlockAnothersAuthor() {
        CommunityState.Post theirs = community.addPost(other, "1", "别人的");
        // My post was added last, so it is row 0.
        CommunityState.Post mine = community.addPost(me, "1", "我的");
        MainActivity main = openCommunity();
        PullToRefreshListView all = Screens.tab(main, "全部");
        TestServer.await(() -> Screens.items(all).size() == 2);

        // On my own post the report entry is hidden, and the owner entry asks for confirmation
        // before deleting.
        Screens.row(all, 0).findViewById(R.id.community_item_more).performClick();
        Dialog actions = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, actions.findViewById(R.id.community_dialog_report).getVisibility());
        actions.findViewById(R.id.community_dialog_owner).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除吗？", ((TextView) confirm.findViewById(R.id.diloag_tv_secondbtn)).getText().toString());
        confirm.findViewById(R.id.dialog_btn_second).performClick();
        TestServer.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(mine.deleted);
        // The deleted post leaves the list, and both dialogs have closed.
        assertEquals(1, Screens.items(all).size());
        assertFalse(actions.isShowing() || confirm.isShowing());

        // Row 0 is now the other user's post. Reporting it records its feedId, author and content.
        Screens.row(all, 0).findViewById(R.id.community_item_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.community_dialog_report).performClick();
        TestServer.await(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(theirs.feedId + " " + other + " 别人的", community.reports().get(0).feedId + " "
                + community.reports().get(0).authorUid + " " + community.reports().get(0).content);

        // Blocking the author also removes their post from the list, which leaves it empty.
        Screens.row(all, 0).findViewById(R.id.community_item_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.community_dialog_mask).performClick();
        TestServer.await(() -> "屏蔽成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(community.blocked(me).contains(other));
        TestServer.await(() -> Screens.items(all).isEmpty());
    }

    @Test
    public void aTagTapOpensItsTabWhichStaysWhenMyPostIsDeletedFromMyPostsList() {
        community.addPost(other, "2", "别人的考试帖");
        CommunityState.Post mine = community.addPost(me, "2", "我的考试帖");
        MainActivity main = openCommunity();
        TestServer.await(() -> Screens.items(Screens.tab(main, "全部")).size() == 2);
        ViewPager pager = main.findViewById(R.id.pager);
        // Selects 执业考试 before the detail screen is opened.
        pager.setCurrentItem(2);
        PostDetailActivity detail = Screens.open(PostDetailActivity.class, new Intent().putExtra("feedId", mine.feedId));
        // Waits until the detail header shows the nickname, that is, until the post has loaded,
        // before sending a comment.
        TestServer.await(() -> ((TextView) Screens.header(detail.findViewById(R.id.post_detail_list))
                .findViewById(R.id.post_detail_nickname)).length() > 0);
        ((TextView) detail.findViewById(R.id.post_detail_comment_input)).setText("顶");
        detail.findViewById(R.id.post_detail_send).performClick();
        TestServer.await(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful comment reloads the tabs and moves the pager back to 全部.
        assertEquals("a comment reloads the tabs from 全部", 0, pager.getCurrentItem());
        TestServer.await(() -> Screens.items(Screens.tab(main, "全部")).size() == 2);
        // Tapping a row's tag moves the pager to that tag's tab.
        Screens.row(Screens.tab(main, "全部"), 0).findViewById(R.id.community_item_tag).performClick();
        assertEquals(2, pager.getCurrentItem());
        TestServer.await(() -> Screens.items(Screens.tab(main, "执业考试")).size() == 2);

        PostFilterActivity myPosts = Screens.open(PostFilterActivity.class, new Intent().putExtra("urlflag", "我发布的"));
        PullToRefreshListView list = myPosts.findViewById(R.id.post_filter_list);
        TestServer.await(() -> Screens.items(list).size() == 1);
        Screens.row(list, 0).findViewById(R.id.community_item_more).performClick();
        // Deleting from the 我发布的 list leaves the pager on 执业考试, and that tab reloads with one
        // post.
        ShadowDialog.getLatestDialog().findViewById(R.id.post_feed_options_delete_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_second).performClick();
        TestServer.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(mine.deleted && Screens.items(list).isEmpty());
        assertEquals(2, pager.getCurrentItem());
        TestServer.await(() -> Screens.items(Screens.tab(main, "执业考试")).size() == 1);
    }
}
