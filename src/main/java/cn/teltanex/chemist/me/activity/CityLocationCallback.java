/*
 * Receives the result of a location request for one city row, records it in that City and redraws
 * the list. Both outcomes clear LocationHelper.saveToPrefs and the activity's selecting flag.
 */
package cn.teltanex.chemist.me.activity;

import cn.teltanex.chemist.me.entity.City;
import cn.teltanex.chemist.pubblico.common.LocationCallback;
import cn.teltanex.chemist.pubblico.common.LocationHelper;

import com.baidu.location.BDLocation;
import com.lidroid.xutils.util.LogUtils;

class CityLocationCallback implements LocationCallback {
    final CitySelectorActivity activity;
    final City city;

    CityLocationCallback(CitySelectorActivity activity, City city) {
        this.activity = activity;
        this.city = city;
    }

    @Override // cn.teltanex.chemist.pubblico.common.LocationCallback
    public void onLocationReceived(BDLocation location) {
        LocationHelper.saveToPrefs = false;
        // State 1 makes CityListAdapter show the city name, which comes from trimCitySuffix
        // applied to the located city.
        this.city.setIsLoaded(1);
        this.city.setCityName(LocationHelper.trimCitySuffix(location.getCity()));
        this.activity.cityAdapter.notifyDataSetChanged();
        this.activity.selecting = false;
    }

    @Override // cn.teltanex.chemist.pubblico.common.LocationCallback
    public void onLocationFailed() {
        LocationHelper.saveToPrefs = false;
        LogUtils.e("定位失败了");
        // State 2 makes the row show the tap-to-retry text.
        this.city.setIsLoaded(2);
        this.activity.cityAdapter.notifyDataSetChanged();
        this.activity.selecting = false;
    }
}
