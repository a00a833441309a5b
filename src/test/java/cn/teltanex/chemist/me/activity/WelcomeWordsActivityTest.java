/*
 * One test walks the welcome greeting screen. The stored greeting shows without its fixed 感谢您的关注，
 * prefix. Empty and short entries are refused with toasts while the screen stays open, and a valid
 * entry is saved with the prefix restored before the screen finishes.
 */
package cn.teltanex.chemist.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apiserver.Store;
import apiserver.TestServer;
import apiserver.Users;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.teltanex.chemist.R;

@RunWith(RobolectricTestRunner.class)
public class WelcomeWordsActivityTest {
    /**
     * The store is shared by the class; the test writes the greeting into the logged-in profile
     * before opening the screen.
     */
    private static final Store store = SignupScreens.server();

    @Test
    public void pharmacistRewritesTheGreetingForNewFans() {
        Users.Account account = SignupScreens.logIn(store);
        account.profile.put("welcome", "感谢您的关注，我是王药师，有用药问题随时问我");
        WelcomeWordsActivity activity = Robolectric.buildActivity(WelcomeWordsActivity.class).setup().get();
        // The greeting arrives from the server after setup, so the test waits for text.
        TestServer.await(() -> activity.welcomeInput.getText().length() > 0);
        assertEquals("我是王药师，有用药问题随时问我", activity.welcomeInput.getText().toString());

        activity.welcomeInput.setText("");
        activity.findViewById(R.id.core_text_header_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入欢迎语", ShadowToast.getTextOfLatestToast());
        // Seven characters, under the ten-character minimum.
        activity.welcomeInput.setText("您好，欢迎咨询");
        activity.findViewById(R.id.core_text_header_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("欢迎语不能少于10个字", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.welcomeInput.setText("您好，我是王药师，欢迎咨询用药问题");
        activity.findViewById(R.id.core_text_header_button).performClick();
        // The finish comes only after the server accepts the save, so the test waits for it.
        TestServer.await(activity::isFinishing);

        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("感谢您的关注，您好，我是王药师，欢迎咨询用药问题", account.profile.get("welcome"));
        assertTrue(activity.isFinishing());
    }
}
