/*
 * Checks the activities home screen. It loads an ad pager and a module list as list headers from
 * the test server, caches the response, opens pages on taps, and reloads on a pull down. header
 * searches the pull-to-refresh list's header views for a given id, because the pager and the
 * modules are headers and not rows. The test adds an ad to the server state, pulls, and waits
 * until the pager shows it. It also checks that reloading does not add the headers a second time.
 */
package cn.teltanex.chemist.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import apiserver.CatalogueState;
import apiserver.Store;
import apiserver.TestServer;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.util.ListCacheStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OperationIndexTest {
    /**
     * STORE is the server's shared state; changing it, as on the ad line below, changes what the
     * next load returns.
     */
    private static final Store STORE = TestServer.start();

    /** The list header holding the view of that id, or null. */
    private static View header(OperationIndexActivity screen, int id) {
        // The cast holds because adding header views makes the ListView wrap its adapter in a
        // HeaderViewListAdapter.
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) screen.listView.getRefreshableView().getAdapter();
        for (int i = 0; i < adapter.getHeadersCount(); i++) {
            View header = adapter.getView(i, null, screen.listView.getRefreshableView());
            // findViewById also matches the header itself when its own id is the one sought.
            if (header.findViewById(id) != null) {
                return header.findViewById(id);
            }
        }
        return null;
    }

    @Test
    public void activitiesHomeShowsTheAdPagerAndModulesACachesThemAndReloadsOnPull() {
        OperationIndexActivity screen = Robolectric.buildActivity(OperationIndexActivity.class).setup().get();
        TestServer.await(() -> header(screen, R.id.index_pager) != null);
        assertEquals(View.GONE, screen.findViewById(R.id.layout_error_page).getVisibility());
        ViewPager ads = (ViewPager) header(screen, R.id.index_pager);
        assertEquals(1, ads.getAdapter().getCount());
        ListView modules = (ListView) header(screen, R.id.list_index_module);
        assertEquals(4, modules.getAdapter().getCount());
        // The cache holds the raw response for requestUrl, so finding the ad title in it shows
        // that the first load was saved.
        assertTrue(new ListCacheStore().load(screen.requestUrl).contains("春季用药节"));

        ((View) ads.getAdapter().instantiateItem(new FrameLayout(screen), 0)).performClick();
        assertTrue(shadowOf(screen).getNextStartedActivity().getStringExtra("url").endsWith("/spring.html"));
        modules.getAdapter().getView(0, null, modules).findViewById(R.id.item2_img).performClick();
        Intent promotion = shadowOf(screen).getNextStartedActivity();
        assertTrue(promotion.getStringExtra("url").endsWith("/stomach.html"));

        STORE.area(CatalogueState.class).addAd("夏季清凉节", "ad-summer.png", "summer.html");
        // Gestures.pull calls the list's refresh listener directly, here as a pull down from the
        // start.
        Gestures.pull(screen.listView, false);
        TestServer.await(() -> ((ViewPager) header(screen, R.id.index_pager)).getAdapter().getCount() == 2);
        assertEquals("the pull header, the pager and the modules, none stacked", 3,
                ((HeaderViewListAdapter) screen.listView.getRefreshableView().getAdapter()).getHeadersCount());
    }
}
