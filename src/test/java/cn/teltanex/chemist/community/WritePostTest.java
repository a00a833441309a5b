/*
 * Walks one pharmacist through writing a post. The path runs from the main screen's community tab
 * menu to the write screen, through the refusal toasts for an empty post and for one with no tag,
 * then to a published post, and last to a draft that is abandoned. It has no base class, so the
 * test clears the community and logs in itself. The intent the main screen starts is captured and
 * reused, so both write screens get the same extras. addPicture adds one picture through the album
 * dialog and a faked picker result, and waits until the grid has grown by one cell.
 */
package cn.teltanex.chemist.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import apiserver.CommunityState;
import apiserver.Store;
import apiserver.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.community.activity.WritePostActivity;
import cn.teltanex.chemist.pubblico.activity.MainActivity;
import cn.teltanex.chemist.pubblico.common.PhotoPicker;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

@RunWith(RobolectricTestRunner.class)
public class WritePostTest {
    /**
     * A single server store is shared by every test in the class.
     */
    private static final Store store = TestServer.start();

    private static void awaitToast(String text) {
        TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks a picture from the album for the blank cell; it goes up at once. */
    private static void addPicture(WritePostActivity write, GridView images) throws IOException {
        File picture = File.createTempFile("post", ".png");
        Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        // The last grid cell is the blank add cell, so clicking position cells - 1 opens the photo
        // dialog.
        int cells = images.getAdapter().getCount();
        images.performItemClick(null, cells - 1, cells - 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
        // The album choice starts a picker for a result. Its request intent is replayed below with
        // the chosen path under PhotoPicker.EXTRA_PATHS.
        ShadowActivity.IntentForResult pick = shadowOf(write).getNextStartedActivityForResult();
        ArrayList<String> paths = new ArrayList<>(List.of(picture.getPath()));
        shadowOf(write).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.EXTRA_PATHS, paths));
        // Waits for the upload, which adds one picture cell ahead of the blank cell.
        TestServer.await(() -> images.getAdapter().getCount() == cells + 1);
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void aPostWithATagAndPicturesIsPublished() throws IOException {
        CommunityState community = store.area(CommunityState.class);
        community.clear();
        String me = Screens.user(store, "13710100001");
        PreferenceUtil.put("pref_user_uid", me);
        MainActivity main = Screens.open(MainActivity.class, new Intent());
        main.findViewById(R.id.tab_rb_community).performClick();
        // The community tab's pager gets its adapter only after its data loads, so the menu is
        // tapped after that.
        TestServer.await(() -> ((ViewPager) main.findViewById(R.id.pager)).getAdapter() != null);
        main.findViewById(R.id.image_menu).performClick();
        // The write screen is opened with the very intent the main screen started, so it gets the
        // tag list the tab passed.
        Intent withTags = shadowOf(main).getNextStartedActivity();
        WritePostActivity write = Screens.open(WritePostActivity.class, withTags);
        GridView tags = write.findViewById(R.id.write_post_tagGrid);
        GridView images = write.findViewById(R.id.write_post_imageGrid);
        assertEquals("the tags without 全部", 3, tags.getAdapter().getCount());

        write.findViewById(R.id.publish_right_button).performClick();
        // With no text and no picture, publishing is refused with this toast.
        awaitToast("请输入文字或上传图片！");
        addPicture(write, images);
        addPicture(write, images);
        // After two pictures the grid holds 3 cells: picture, picture, blank. Item 1 is the second
        // picture.
        String kept = (String) images.getAdapter().getItem(1);
        images.getAdapter().getView(0, null, images).findViewById(R.id.item_post_select_image_delete).performClick();
        // Deleting the first picture leaves 2 cells, and the kept picture moves up to position 0.
        assertEquals(2, images.getAdapter().getCount());
        assertEquals(kept, images.getAdapter().getItem(0));
        ((EditText) write.findViewById(R.id.write_post_contents)).setText("新帖内容");
        write.findViewById(R.id.publish_left_button).performClick();
        Dialog leave = ShadowDialog.getLatestDialog();
        assertEquals("放弃本次编辑？", ((TextView) leave.findViewById(R.id.diloag_tv_secondbtn)).getText().toString());
        assertEquals("取消", ((TextView) leave.findViewById(R.id.dialog_btn_first)).getText().toString());
        leave.findViewById(R.id.dialog_btn_first).performClick();
        // The first button cancels: the dialog closes and the screen stays open, with its text and
        // picture kept.
        assertFalse(leave.isShowing() || write.isFinishing());
        write.findViewById(R.id.publish_right_button).performClick();
        // Text and a picture are not enough; a tag is still required.
        awaitToast("请选择一个标签哦");

        tags.performItemClick(tags.getAdapter().getView(1, null, tags), 1, 1);
        write.findViewById(R.id.publish_right_button).performClick();
        awaitToast("发布成功");
        assertTrue(write.isFinishing());
        CommunityState.Post post = community.visiblePosts(me).get(0);
        // Only the picture still in the grid is sent, together with the text and the chosen tag.
        assertEquals("2 新帖内容 " + List.of(kept), post.tagId + " " + post.content + " " + post.urls);
        assertEquals(me, post.uid);

        WritePostActivity draft = Screens.open(WritePostActivity.class, withTags);
        ((EditText) draft.findViewById(R.id.write_post_contents)).setText("草稿");
        draft.findViewById(R.id.publish_left_button).performClick();
        // The second button confirms leaving, which finishes the write screen without publishing.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_second).performClick();
        assertTrue(draft.isFinishing());
    }
}
