/*
 * Drives the launch screen through AppHost against the test server. On a fresh install the guide
 * pager stays until the click on its last page's start label, which leads to the login screen.
 * With a stored user id and a guide value of 1 the guide is skipped, and the main screen opens
 * with the message tab checked and its fragment visible.
 */
package cn.teltanex.chemist.pubblico.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.TestServer;
import cn.teltanex.chemist.AppHost;
import cn.teltanex.chemist.R;
import cn.teltanex.chemist.me.activity.LoginActivity;
import cn.teltanex.chemist.message.fragment.MessageFragment;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    static {
        // The static block starts the server before Robolectric builds any activity in either
        // test.
        TestServer.start();
    }

    @Test
    public void firstStartShowsTheGuideThenLogin() {
        Activity welcome = AppHost.launch();
        assertTrue(welcome instanceof WelcomeActivity);

        // Waiting START_DELAY lets the splash delay run out, so the guide or the next screen can
        // appear.
        AppHost.wait(Duration.ofMillis(WelcomeActivity.START_DELAY));
        ViewPager guide = welcome.findViewById(R.id.guide_pager);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // AppHost.next returns null while no follow-up activity has started, so the guide holds
        // the user here.
        assertNull("the guide waits for the user", AppHost.next(welcome));
        // This jumps to the last page without smooth scrolling, and the zero wait then lets the
        // pager lay that page out as a child.
        guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
        AppHost.wait(Duration.ZERO);
        for (int i = 0; i < guide.getChildCount(); i++) {
            TextView page = (TextView) guide.getChildAt(i);
            // Pages are matched by text, not by index, because a ViewPager holds only the pages
            // near the current one as children.
            if (page.getText().toString().endsWith("开始使用")) {
                page.performClick();
            }
        }

        assertTrue(AppHost.next(welcome) instanceof LoginActivity);
    }

    @Test
    public void storedUserSkipsToTheMessageTab() {
        PreferenceUtil.put("pref_user_uid", "10001");
        // The stored uid and a guide value of 1 together send the welcome screen straight to
        // MainActivity.
        PreferenceUtil.putInt("guidname", 1);
        Activity welcome = AppHost.launch();

        AppHost.wait(Duration.ofMillis(WelcomeActivity.START_DELAY));
        MainActivity main = AppHost.next(welcome);

        assertTrue(((RadioButton) main.findViewById(R.id.tab_rb_message)).isChecked());
        assertTrue(main.currentFragment instanceof MessageFragment);
        assertTrue(main.currentFragment.isVisible());
    }
}
