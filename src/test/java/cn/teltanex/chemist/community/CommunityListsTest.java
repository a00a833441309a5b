/*
 * Tests the filtered post lists, the reply lists and the block list against community state seeded
 * in the server replacement through LoggedInCommunity's community, me, other and store. Each test
 * opens a screen with Screens.open and waits with TestServer.await for the list's requests to be
 * answered. Only then does it read the rows and compare them with the seeded data.
 */
package cn.teltanex.chemist.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import apiserver.CommunityState;
import apiserver.TestServer;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.community.activity.PostDetailActivity;
import cn.teltanex.chemist.community.activity.PostFilterActivity;
import cn.teltanex.chemist.community.activity.PostShieldActivity;
import cn.teltanex.chemist.community.activity.WithCommentActivity;
import cn.teltanex.chemist.message.entity.CommunityListEntity;

@RunWith(RobolectricTestRunner.class)
public class CommunityListsTest extends LoggedInCommunity {
    /**
     * Reads the text of the row's TextView with the given id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void filteredListsShowActiveEssenceMineCommentedAndFavourites() {
        CommunityState.Post essence = community.addPost(other, "1", "精华");
        essence.essence = true;
        community.addPost(me, "2", "我发的");
        CommunityState.Post commented = community.addPost(other, "3", "我评过");
        community.addPost(other, "1", "收藏的").favourites.add(me);
        community.addComment(commented, me, null, "评");

        // 活跃帖子 expects the post commented on to come first and the rest newest first, so its order
        // differs from the order in which the posts were added.
        String[][] expected = {{"活跃帖子", "[我评过, 收藏的, 我发的, 精华]"}, {"只看精华", "[精华]"},
                {"我发布的", "[我发的]"}, {"我评论的", "[我评过]"}, {"我收藏的", "[收藏的]"}};
        for (String[] list : expected) {
            // The urlflag extra chooses which list the screen loads, and the screen also shows it
            // as its header title.
            PostFilterActivity filter = Screens.open(PostFilterActivity.class, new Intent().putExtra("urlflag", list[0]));
            PullToRefreshListView posts = filter.findViewById(R.id.post_filter_list);
            TestServer.await(() -> !Screens.items(posts).isEmpty());
            List<String> shown = new ArrayList<>();
            for (Object post : Screens.items(posts)) {
                shown.add(((CommunityListEntity.Post) post).getContent());
            }
            // The list name is the assertion message, so a failure shows which list went wrong.
            assertEquals(list[0], list[1], shown.toString());
            assertEquals(list[0], ((TextView) filter.findViewById(R.id.core_text_header_title)).getText().toString());
        }
    }

    @Test
    public void newRepliesToMyPostsAndCommentsOpenThePost() {
        CommunityState.Post mine = community.addPost(me, "1", "我的帖子");
        community.addComment(mine, other, null, "说得好");
        CommunityState.Post theirs = community.addPost(other, "1", "别人的帖子");
        CommunityState.Comment myComment = community.addComment(theirs, me, null, "我的评论");
        community.addComment(theirs, other, myComment, "回你");

        // With from=post, the screen lists replies to my posts. My own comment on their post is
        // not among them, so exactly one row is expected.
        WithCommentActivity posts = Screens.open(WithCommentActivity.class, new Intent().putExtra("from", "post"));
        PullToRefreshListView list = posts.findViewById(R.id.comment_listView1);
        TestServer.await(() -> Screens.items(list).size() == 1);
        View row = Screens.row(list, 0);
        // The row joins the reply text, the post's content and the author's name, which is "药师"
        // followed by the uid.
        assertEquals("说得好 我的帖子 药师" + other, text(row, R.id.textView_content) + " "
                + text(row, R.id.textView_feed) + " " + text(row, R.id.textView_name));
        // Tapping the row's post area starts PostDetailActivity with that post's feedId.
        row.findViewById(R.id.area_click_feed).performClick();
        Intent opened = shadowOf(posts).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(mine.feedId, opened.getStringExtra("feedId"));

        // With from=comment, the screen lists answers to my comments, and the one row names the
        // post that was commented on.
        WithCommentActivity comments = Screens.open(WithCommentActivity.class, new Intent().putExtra("from", "comment"));
        PullToRefreshListView replies = comments.findViewById(R.id.comment_listView1);
        TestServer.await(() -> Screens.items(replies).size() == 1);
        row = Screens.row(replies, 0);
        assertEquals("回你 别人的帖子", text(row, R.id.textView_content) + " " + text(row, R.id.textView_feed));
        row.findViewById(R.id.area_click_feed).performClick();
        assertEquals(theirs.feedId, shadowOf(comments).getNextStartedActivity().getStringExtra("feedId"));
    }

    @Test
    public void blockListPagesAndUnblocks() {
        // Blocks 17 users whose phones run from 13710200000 to 13710200016, which is two more than
        // a first page of 15.
        for (int i = 0; i < 17; i++) {
            community.blocked(me).add(Screens.user(store, "1371020" + String.format("%04d", i)));
        }
        // The first blocked user in the set's iteration order gets a post, so their row has a
        // last-post date.
        String first = community.blocked(me).iterator().next();
        community.addPost(first, "1", "被屏蔽者的帖子");
        PostShieldActivity shield = Screens.open(PostShieldActivity.class, new Intent());
        PullToRefreshListView list = shield.findViewById(R.id.pullToRefreshListView);
        TestServer.await(() -> Screens.items(list).size() == 15);
        View row = Screens.row(list, 0);
        assertEquals("药师" + first, text(row, R.id.item_shield_nickname));
        assertTrue(text(row, R.id.item_shield_date).matches("最后发帖  \\d{4}-\\d{2}-\\d{2}"));

        // Pulling up loads the next page, so 15 rows become 17.
        Screens.pull(list, true);
        TestServer.await(() -> Screens.items(list).size() == 17);
        // row is still the view fetched before the pull. The checks below show it stays bound to
        // the first blocked user, whose unblock removes one row and the server-side entry.
        row.findViewById(R.id.item_shield_button).performClick();
        TestServer.await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(16, Screens.items(list).size());
        assertFalse(community.blocked(me).contains(first));
    }
}
