/*
 * Exercises the feedback screen against a local server. It covers the empty-text check, adding up
 * to four pictures through the album picker with an upload after each, and the logged-out path in
 * which submitting first opens LoginActivity and sends once the login result returns. Every test
 * reads the last entry of the server's feedback list to see what was stored.
 */
package cn.teltanex.chemist.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import apiserver.AccountState;
import apiserver.Store;
import apiserver.TestServer;
import apiserver.Users;
import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.common.PhotoPicker;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    /**
     * Static, so the server and its feedback list outlive each test; each test adds its own
     * account by phone.
     */
    private static final Store store = TestServer.start();
    private final Users users = store.area(Users.class);
    private final AccountState state = store.area(AccountState.class);

    @Test
    public void sendsTheTextWithUpToFourUploadedPictures() throws IOException {
        Users.Account account = Me.loggedIn(users, "13900000401");
        FeedbackActivity activity = Me.start(FeedbackActivity.class);
        // An empty text is refused locally with a toast before any request.
        activity.findViewById(R.id.feedback_submit_btn).performClick();
        assertEquals("内容不能为空", Me.toast());

        GridView grid = (GridView) activity.findViewById(R.id.feedback_image_grid);
        // Each pass adds one picture: the album returns a file path, and the screen uploads it
        // before the next pass.
        for (int i = 1; i <= 4; i++) {
            final int pictures = i;
            // While fewer than four pictures are present, the grid's last cell is the add cell, so
            // clicking getCount() - 1 opens the picture dialog.
            grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
            ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
            ArrayList<String> picked = new ArrayList<>(List.of(picture(activity, i).getPath()));
            shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.EXTRA_PATHS, picked));
            // imageUrls holds one entry more than the uploaded pictures, so after i uploads its
            // size is i + 1.
            TestServer.await(() -> activity.imageUrls.size() == pictures + 1);
        }
        // With four pictures the add cell is gone and the grid shows exactly four cells.
        assertEquals("four pictures and no add cell", 4, grid.getAdapter().getCount());
        assertTrue(activity.imageUrls.get(3).startsWith(System.getProperty("chemist.server") + "/uploads/"));

        // The padded text checks that the stored content is trimmed.
        Me.type(activity, R.id.editsigskill_edit_configure_edit, "  扫码后页面空白 ");
        activity.findViewById(R.id.feedback_submit_btn).performClick();
        TestServer.await(() -> Me.toast().equals("感谢反馈"));
        assertTrue(activity.isFinishing());
        AccountState.Feedback sent = state.feedback.get(state.feedback.size() - 1);
        assertEquals(account.uid, sent.uid);
        assertEquals("扫码后页面空白", sent.content);
        // Only the first four entries of imageUrls are uploads; the server gets them joined by
        // commas.
        assertEquals(String.join(",", activity.imageUrls.subList(0, 4)), sent.imageUrl);
    }

    @Test
    public void withoutALoginItAsksForOneAndThenSends() {
        // Without a stored uid, submitting starts the login screen for a result instead of
        // sending.
        PreferenceUtil.remove("pref_user_uid");
        FeedbackActivity activity = Me.start(FeedbackActivity.class);
        Me.type(activity, R.id.editsigskill_edit_configure_edit, "希望增加夜间模式");
        activity.findViewById(R.id.feedback_submit_btn).performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1006, login.requestCode);

        Users.Account account = Me.loggedIn(users, "13900000402");
        // A RESULT_OK with no data makes the screen send the pending text under the uid that has
        // just been stored.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null);
        TestServer.await(() -> Me.toast().equals("感谢反馈"));
        AccountState.Feedback sent = state.feedback.get(state.feedback.size() - 1);
        assertEquals(account.uid, sent.uid);
        assertEquals("希望增加夜间模式", sent.content);
        // With no pictures the stored image string is empty.
        assertEquals("", sent.imageUrl);
    }

    @Test
    public void aBlankTextIsNotSentAfterTheLogin() {
        PreferenceUtil.remove("pref_user_uid");
        FeedbackActivity activity = Me.start(FeedbackActivity.class);
        Me.type(activity, R.id.editsigskill_edit_configure_edit, "   ");
        activity.findViewById(R.id.feedback_submit_btn).performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        // The count is taken before the login result, so any send that the result triggered would
        // show up as a difference.
        int before = state.feedback.size();

        Me.loggedIn(users, "13900000403");
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertEquals("内容不能为空", Me.toast());
        assertEquals(before, state.feedback.size());
    }

    private static File picture(Activity activity, int n) throws IOException {
        File file = new File(activity.getCacheDir(), "feedback" + n + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The last byte is n, so the four files differ in content.
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', (byte) n});
        }
        return file;
    }
}
