/*
 * Checks two reports built on the test server's PubblicoState. RedPointManager shows marks raised
 * on the server for a new user and clears them once fetched. The app also posts a chat connection
 * status for the logged-in user on login and on logout. Each test registers its own phone number,
 * so accounts do not collide in the one Store shared by the class.
 */
package cn.teltanex.chemist.pubblico.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

import apiserver.PubblicoState;
import apiserver.Store;
import apiserver.TestServer;
import apiserver.Users;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

@RunWith(RobolectricTestRunner.class)
public class ServerStateReportsTest {
    private static Store store;

    @BeforeClass
    public static void server() {
        store = TestServer.start();
    }

    @Test
    public void redPointsShowWhatIsNewSinceTheLastFetch() {
        String uid = store.area(Users.class).add("13705050011", "pw").uid;
        // The asserts show that mark "3" with count 2 comes out as the fan mark with fan number
        // "2", while the post mark stays off.
        store.area(PubblicoState.class).raiseMark(uid, "3", 2);
        List<String> answers = new ArrayList<>();
        RedPointListener listener = new RedPointListener() {
            @Override
            public void onSuccess(String json) {
                answers.add(json);
            }

            @Override
            public void onFailure() {
                answers.add("failure");
            }
        };
        RedPointManager marks = RedPointManager.getInstance();
        marks.requestMarks(uid, listener);
        // requestMarks answers asynchronously, so the test waits until the listener has been
        // called once.
        TestServer.await(() -> answers.size() == 1);
        assertTrue(marks.isFanMarked());
        assertEquals("2", marks.getFanNum());
        assertFalse(marks.isPostMarked());

        // A second fetch, with nothing newly raised, turns the fan mark off.
        marks.requestMarks(uid, listener);
        TestServer.await(() -> answers.size() == 2);
        assertFalse("already fetched", marks.isFanMarked());
    }

    @Test
    public void theChatConnectionStateIsReportedForTheLoggedInUser() {
        String uid = store.area(Users.class).add("13705050012", "pw").uid;
        // The stored uid tells the app whose chat status to report to the server.
        PreferenceUtil.put("pref_user_uid", uid);
        PubblicoState state = store.area(PubblicoState.class);
        EMChatManager.getInstance().login(uid, "pw", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        // The server records status "1" after login and "2" after logout.
        TestServer.await(() -> "1".equals(state.imStatus(uid)));
        EMChatManager.getInstance().logout();
        TestServer.await(() -> "2".equals(state.imStatus(uid)));
    }
}
