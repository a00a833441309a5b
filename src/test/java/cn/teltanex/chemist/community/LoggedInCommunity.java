package cn.teltanex.chemist.community;

import apiserver.CommunityState;
import apiserver.Store;
import apiserver.TestServer;

import org.junit.After;
import org.junit.Before;

import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

/** Each community test starts with no posts, logged in as "me" beside one "other" account, and closes its screens after. */
abstract class LoggedInCommunity {
    static final Store store = TestServer.start();
    CommunityState community;
    String me;
    String other;

    @Before
    public void logIn() {
        community = store.area(CommunityState.class);
        community.clear();
        me = Screens.user(store, "13710100001");
        other = Screens.user(store, "13710100002");
        PreferenceUtil.put("pref_user_uid", me);
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }
}
