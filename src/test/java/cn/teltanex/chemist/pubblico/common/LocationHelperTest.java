/*
 * Checks LocationHelper's callback against positions supplied through the chemist.location.*
 * system properties. With all four set, the city reaches the callback and the fix is saved: here
 * getCity gives the name without its last character (杭州市 becomes 杭州), while the full name stays
 * under its own preference. With none set, each request ends in onLocationFailed exactly once. The
 * @After hook clears the properties so one test's position does not carry over to the other.
 */
package cn.teltanex.chemist.pubblico.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

import com.baidu.location.BDLocation;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {
    /**
     * A plain, set-up Activity serves as the context for the LocationHelper singleton.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> heard = new ArrayList<>();

    @After
    public void forgetThePosition() {
        for (String key : new String[] {"lat", "lng", "city", "address"}) {
            System.clearProperty("chemist.location." + key);
        }
    }

    private void locate() {
        LocationHelper.getInstance(activity).requestLocation(new LocationCallback() {
            @Override
            public void onLocationReceived(BDLocation location) {
                heard.add(location.getCity());
            }

            @Override
            public void onLocationFailed() {
                heard.add("failed");
            }
        });
        // Idling the main looper runs the posted callback, so heard is filled before locate
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFixIsStoredInTheLocationPreferencesAndCalledBack() {
        System.setProperty("chemist.location.lat", "30.25");
        System.setProperty("chemist.location.lng", "120.16");
        System.setProperty("chemist.location.city", "杭州市");
        System.setProperty("chemist.location.address", "浙江省杭州市西湖区");
        // With saveToPrefs true the fix is written to preferences, which the later getters read
        // back.
        LocationHelper.saveToPrefs = true;

        locate();

        assertEquals(List.of("杭州市"), heard);
        assertEquals("杭州", LocationHelper.getCity());
        assertEquals("杭州市", PreferenceUtil.getString("pref_location__original_city"));
        assertEquals(30.25, LocationHelper.getLatitude(), 0);
        assertEquals(120.16, LocationHelper.getSavedLocation().getLongitude(), 0);
        assertEquals("浙江省杭州市西湖区", LocationHelper.getAddress());
    }

    @Test
    public void withNoPositionTheFailurePathIsCalled() {
        locate();
        // Two calls in a row check that a later request does not answer the earlier callback a
        // second time.
        locate();

        assertEquals("each request is answered once", List.of("failed", "failed"), heard);
    }
}
