/*
 * Handles the location result on the welcome screen. Every fix is saved as both the temporary and
 * the static location and reported to PageTracker. It is also saved as the main location when its
 * city, with the suffix trimmed, equals the city already stored. A failure shows a toast and
 * tracks empty coordinates.
 */
package cn.teltanex.chemist.pubblico.activity;

import com.baidu.location.BDLocation;
import com.lidroid.xutils.util.LogUtils;

import cn.teltanex.chemist.pubblico.common.LocationCallback;
import cn.teltanex.chemist.pubblico.common.LocationHelper;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

class WelcomeLocationListener implements LocationCallback {
    final WelcomeActivity activity;

    WelcomeLocationListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationReceived(BDLocation location) {
        LocationHelper.saveTempLocation(location);
        LocationHelper.saveStaticLocation(location);
        PageTracker.trackLocation(activity.context,
                String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()));
        // Both cities must be non-null. Only the new city is passed through trimCitySuffix before
        // being compared with the stored one.
        if (LocationHelper.getCity() != null && location.getCity() != null &&
            LocationHelper.getCity().equals(LocationHelper.trimCitySuffix(location.getCity()))) {
            LogUtils.w("城市一致");
            LocationHelper.saveLocation(location);
        }
        // saveToPrefs ends false after a fix and true after a failure, for LocationHelper to read
        // later.
        LocationHelper.saveToPrefs = false;
    }

    @Override
    public void onLocationFailed() {
        LocationHelper.saveToPrefs = true;
        ToastUtils.show("定位失败");
        PageTracker.trackLocation(activity.context, "", "");
    }
}
