/*
 * Drives the post detail screen against the test server through taps, pulls and dialogs, then
 * checks both the screen and the server's CommunityState. Each test first gets the base class's
 * empty community and logged-in "me", and then the post by "other" made here. It opens the screen
 * with open(), which waits for the first rows. Screens.items counts one placeholder row ahead of
 * the comments, so comment n is row n + 1. Every server call is asynchronous, so each check after
 * an action waits through TestServer.await, either for a toast or for a row count.
 */
package cn.teltanex.chemist.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import apiserver.CommunityState;
import apiserver.TestServer;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.community.activity.PostDetailActivity;
import cn.teltanex.chemist.community.activity.PostFilterActivity;
import cn.teltanex.chemist.message.entity.CommunityListEntity;
import cn.teltanex.chemist.message.entity.PostComment;

@RunWith(RobolectricTestRunner.class)
public class PostDetailTest extends LoggedInCommunity {
    private CommunityState.Post post;
    private PostDetailActivity detail;
    private PullToRefreshListView list;

    @Before
    public void addPost() {
        // JUnit runs the base class's @Before before this one, so community, me and other are
        // already set when the post is made.
        post = community.addPost(other, "1", "求助用药", "http://127.0.0.1/a.png");
    }

    private void open() {
        detail = Screens.open(PostDetailActivity.class, new Intent().putExtra("feedId", post.feedId).putExtra("from", false));
        list = detail.findViewById(R.id.post_detail_list);
        // Waits until the adapter holds at least one item, which is the placeholder row, so that
        // header() and row() can be read.
        TestServer.await(() -> !Screens.items(list).isEmpty());
    }

    private String header(int id) {
        return ((TextView) Screens.header(list).findViewById(id)).getText().toString();
    }

    private String shownComment(int i) {
        return ((TextView) Screens.row(list, i).findViewById(R.id.item_comment_content)).getText().toString();
    }

    private void send(String text) {
        EditText input = detail.findViewById(R.id.post_detail_comment_input);
        // append keeps any text already in the box, such as a reply prefix set by the comment
        // menu.
        input.append(text);
        detail.findViewById(R.id.post_detail_send).performClick();
    }

    private void awaitToast(String text) {
        TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void detailShowsThePostAndItsCommentsFifteenAPage() {
        post.essence = true;
        for (int i = 0; i < 20; i++) {
            community.addComment(post, other, null, "评论" + i);
        }
        open();
        assertEquals("[顶] 求助用药", header(R.id.post_detail_text));
        assertEquals("用药交流", header(R.id.post_detail_tag));
        assertEquals("评论（20）", header(R.id.post_detail_comment_title));
        assertEquals(View.VISIBLE, Screens.header(list).findViewById(R.id.post_detail_image_grid).getVisibility());
        // Twenty comments give the placeholder plus the first page of 15, so 16 items, and row 1
        // is the oldest comment.
        assertEquals("a placeholder row, then the first page", 16, Screens.items(list).size());
        assertEquals("评论0", shownComment(1));

        // A pull up from the end loads the next page: 1 + 15 + 5 = 21 items, so row 20 holds the
        // last of the 20 comments.
        Screens.pull(list, true);
        TestServer.await(() -> Screens.items(list).size() == 21);
        assertEquals("评论19", shownComment(20));
    }

    @Test
    public void commentAnswersEachCode() {
        open();
        send("有用");
        awaitToast("评论成功");
        TestServer.await(() -> Screens.items(list).size() == 2);
        assertEquals("有用", shownComment(1));
        // A successful send empties the input box.
        assertEquals("", ((EditText) detail.findViewById(R.id.post_detail_comment_input)).getText().toString());

        // Each refusal case is set up on its own. allow(me) undoes the mute or the review hold
        // before the next case, so only one condition answers each send.
        community.mute(me);
        send("再说");
        awaitToast("您处于禁言期间，该功能不能使用");
        community.allow(me);
        community.holdForReview(me);
        send("再说");
        awaitToast("你还未通过考试和审核，还不能评论哦~");
        community.allow(me);
        post.deleted = true;
        send("再说");
        awaitToast("该帖子已被删除");
        // None of the three refused sends is stored; only the first comment is.
        assertEquals(1, post.comments.size());
    }

    @Test
    public void replyToACommentKeepsTheReplyPrefix() {
        CommunityState.Comment theirs = community.addComment(post, other, null, "我先说");
        open();
        Screens.row(list, 1).findViewById(R.id.item_comment_content).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // The comment belongs to other, so the menu hides its delete entry.
        assertEquals("only one's own comments can be deleted", View.GONE, menu.findViewById(R.id.comment_menu_delete).getVisibility());
        menu.findViewById(R.id.comment_menu_reply).performClick();
        EditText input = detail.findViewById(R.id.post_detail_comment_input);
        String prefix = "回复药师" + other + ":";
        assertEquals(prefix, input.getText().toString());
        // The cursor sits just after the prefix, so typed text follows it.
        assertEquals(prefix.length(), input.getSelectionStart());

        // A single delete key on a box that holds only the prefix clears the whole prefix, not
        // just its last character.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("a delete on the bare prefix clears it", "", input.getText().toString());
        // Tapping the reply avatar of the same row opens the same menu, which puts the prefix back
        // before the send.
        Screens.row(list, 1).findViewById(R.id.container_reply_avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.comment_menu_reply).performClick();
        send("谢谢");
        awaitToast("评论成功");
        CommunityState.Comment reply = post.comments.get(1);
        // The server gets the replied-to uid apart from the text, so the stored content is only
        // what was typed, without the prefix.
        assertEquals(other + " 谢谢", reply.toUid + " " + reply.content);
        TestServer.await(() -> Screens.items(list).size() == 3);
        // The list shows the reply as the sender's name, the prefix and then the text.
        assertEquals("药师" + me + "回复药师" + other + ":谢谢", shownComment(2));
        assertEquals(theirs, post.comments.get(0));

        // Replying to row 1 and then cancelling a menu on row 2 must leave the reply target on row
        // 1's author.
        Screens.row(list, 1).findViewById(R.id.item_comment_content).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.comment_menu_reply).performClick();
        Screens.row(list, 2).findViewById(R.id.item_comment_content).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.comment_menu_cancel).performClick();
        send("再谢");
        TestServer.await(() -> post.comments.size() == 3);
        CommunityState.Comment again = post.comments.get(2);
        assertEquals("a cancelled menu keeps the reply on the first comment", other + " 再谢", again.toUid + " " + again.content);
    }

    @Test
    public void myCommentsAreDeletedOneAfterAnother() {
        community.addComment(post, me, null, "第一条");
        community.addComment(post, me, null, "第二条");
        open();
        // Runs twice, with left = 1 and then 0. Each pass deletes whatever comment is now in row 1
        // and confirms in the dialog.
        for (int left = 1; left >= 0; left--) {
            Screens.row(list, 1).findViewById(R.id.item_comment_content).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.comment_menu_delete).performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertEquals("确定删除吗？", ((TextView) confirm.findViewById(R.id.diloag_tv_secondbtn)).getText().toString());
            confirm.findViewById(R.id.dialog_btn_second).performClick();
            // A final copy of the loop variable, because the lambda below cannot capture left.
            int remaining = left;
            // The placeholder plus the comments left: 2 after the first pass, 1 after the second.
            TestServer.await(() -> Screens.items(list).size() == 1 + remaining);
            assertEquals(remaining, post.comments.size());
        }
    }

    @Test
    public void favouriteReportBlockAndCopyFromTheDetail() {
        CommunityState.Comment comment = community.addComment(post, other, null, "可以复制");
        // A second screen, listing active posts, is opened first. This lets the test check that
        // favouriting in the detail also updates that list's item.
        PostFilterActivity active = Screens.open(PostFilterActivity.class, new Intent().putExtra("urlflag", "活跃帖子"));
        PullToRefreshListView activeList = active.findViewById(R.id.post_filter_list);
        TestServer.await(() -> Screens.items(activeList).size() == 1);
        open();

        Screens.header(list).findViewById(R.id.post_detail_favorite).performClick();
        awaitToast("收藏成功");
        assertEquals("1", header(R.id.post_detail_digg_count));
        assertTrue(post.favourites.contains(me));
        // The other screen's item shows the favourite as "1" without a reload.
        assertEquals("1", ((CommunityListEntity.Post) Screens.items(activeList).get(0)).getIsDigg());
        Screens.header(list).findViewById(R.id.post_detail_favorite).performClick();
        awaitToast("取消收藏成功");
        assertEquals("0", header(R.id.post_detail_digg_count));
        assertEquals("0", ((CommunityListEntity.Post) Screens.items(activeList).get(0)).getIsDigg());

        Screens.header(list).findViewById(R.id.post_detail_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.community_dialog_report).performClick();
        awaitToast("举报成功");
        // The report is recorded on the server for this post's feedId.
        assertEquals(post.feedId, community.reports().get(0).feedId);
        Screens.header(list).findViewById(R.id.post_detail_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.community_dialog_mask).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定屏蔽吗？", ((TextView) confirm.findViewById(R.id.diloag_tv_secondbtn)).getText().toString());
        confirm.findViewById(R.id.dialog_btn_second).performClick();
        awaitToast("屏蔽成功");
        assertTrue(community.blocked(me).contains(other));

        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // A long click on the post text, confirmed with the second dialog button, copies the text
        // to the system clipboard.
        Screens.header(list).findViewById(R.id.post_detail_text).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_second).performClick();
        assertEquals("求助用药", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Screens.row(list, 1).findViewById(R.id.item_comment_content).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_second).performClick();
        assertEquals(comment.content, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Row 1's item is the PostComment for the comment added above.
        assertEquals(comment.commentId, ((PostComment) Screens.items(list).get(1)).getCommentId());

        post.deleted = true;
        Screens.header(list).findViewById(R.id.post_detail_favorite).performClick();
        awaitToast("该帖子已被删除");
        // Favouriting a deleted post fails with the deletion toast and adds nothing to favourites.
        assertFalse(post.favourites.contains(me));
        // Opened without the "from" extra, a detail for a deleted post shows its own toast and
        // hides the comment bar.
        PostDetailActivity gone = Screens.open(PostDetailActivity.class, new Intent().putExtra("feedId", post.feedId));
        awaitToast("帖子已被删除");
        assertEquals(View.GONE, gone.findViewById(R.id.post_detail_comment_bar).getVisibility());
    }
}
