/*
 * Checks the city picker: the alphabetical list with its letter entries and location rows, sidebar
 * jumps, filtering by initials or characters, and the location retry flow. Location is faked
 * through system properties, which the @After method clears so a test that sets them does not pass
 * a position on to the next.
 */
package cn.teltanex.chemist.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.TestServer;
import cn.teltanex.chemist.R;
import cn.teltanex.chemist.me.entity.City;

@RunWith(RobolectricTestRunner.class)
public class CitySelectorActivityTest {
    static {
        // Started in a static block so the server is up before any activity in this class is
        // created.
        TestServer.start();
    }

    @After
    public void noPosition() {
        System.clearProperty("chemist.location.lat");
        System.clearProperty("chemist.location.lng");
        System.clearProperty("chemist.location.city");
    }

    @Test
    public void listsTheCitiesByLetterSearchesAndReturnsThePickedOne() {
        CitySelectorActivity activity = Me.start(CitySelectorActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.cityselector_listview);
        // Special rows come first, then each letter group starts with a '-' prefixed letter entry
        // followed by its cities.
        assertEquals(List.of("+#", "", "-A", "安庆", "鞍山", "-B", "北京", "-C"), names(activity).subList(0, 8));
        assertEquals("当前定位城市", text(row(list, 0), R.id.gps_title));
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.header_tips).getVisibility());
        // Letter header rows cannot be clicked, and drawing one must not disable the city row
        // after it.
        assertTrue("a city stays enabled after a header row was drawn", list.getAdapter().isEnabled(3));
        assertFalse(list.getAdapter().isEnabled(2));

        View sideBar = activity.findViewById(R.id.sidrbar);
        // 7.5/26 of the sidebar's height is the middle of the eighth of 26 letter slots, H, so the
        // list should scroll to the H entry.
        float h = sideBar.getHeight() * 7.5f / 26;
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, h, 0));
        TestServer.await(() -> list.getFirstVisiblePosition() == names(activity).indexOf("-H"));

        // Filtering matches initials as well as characters, and the result holds no letter
        // entries.
        Me.type(activity, R.id.filter_edit, "hz");
        assertEquals(List.of("杭州"), names(activity));
        Me.type(activity, R.id.filter_edit, "州");
        assertEquals(List.of("福州", "广州", "杭州", "兰州", "苏州", "郑州"), names(activity));
        // Position 2 of the filtered list is the city picked, returned as city_selected with
        // RESULT_OK.
        click(list, 2);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("杭州", shadowOf(activity).getResultIntent().getStringExtra("city_selected"));
    }

    @Test
    public void gpsRowRetriesAFailedLocationAndReturnsTheCityFound() {
        CitySelectorActivity activity = Me.start(CitySelectorActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.cityselector_listview);
        // With no position properties set, the GPS row shows the failure text, and clicking it
        // retries.
        TestServer.await(() -> text(row(list, 1), R.id.city_name).equals("定位失败，点击重试"));

        System.setProperty("chemist.location.lat", "30.27");
        System.setProperty("chemist.location.lng", "120.15");
        System.setProperty("chemist.location.city", "杭州市");
        click(list, 1);
        // A second click while the lookup runs only shows a toast.
        assertEquals("正在定位中，请稍等", clickWhileLocating(list));
        // The row shows the property's 杭州市 as 杭州.
        TestServer.await(() -> text(row(list, 1), R.id.city_name).equals("杭州"));
        click(list, 1);
        assertEquals("杭州", shadowOf(activity).getResultIntent().getStringExtra("city_selected"));
    }

    private static String clickWhileLocating(ListView list) {
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        return Me.toast();
    }

    private static List<String> names(CitySelectorActivity activity) {
        List<String> names = new ArrayList<>();
        // Reads the activity's displayCities field directly, so the names reflect the current
        // filter.
        for (City city : activity.displayCities) {
            names.add(city.getCityName());
        }
        return names;
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static void click(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
