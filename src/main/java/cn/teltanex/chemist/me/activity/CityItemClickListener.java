/*
 * Handles taps in the city list of CitySelectorActivity, reacting only to rows tagged "yes" by
 * CityListAdapter. Picking a city returns its name under "city_selected" with RESULT_OK (-1) and
 * finishes the activity. The located-city row instead waits, returns or retries, depending on its
 * locating state.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.teltanex.chemist.me.entity.City;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final CitySelectorActivity activity;

    CityItemClickListener(CitySelectorActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if ("yes".equals(view.getTag())) {
            City city = this.activity.displayCities.get(position);
            // City type 0 is the located-city row: state 0 means locating, 1 located and 2 failed.
            if (city.getCityType() == 0) {
                if (city.getIsLoaded() == 0) {
                    ToastUtils.show("正在定位中，请稍等");
                } else if (city.getIsLoaded() == 1) {
                    this.activity.selectedCity = city.getCityName();
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("city_selected", this.activity.selectedCity);
                    this.activity.setResult(-1, intent);
                    intent.putExtras(bundle);
                    this.activity.finish();
                } else if (city.getIsLoaded() == 2) {
                    // Retry: resetting to 0 makes the row show its progress spinner again before
                    // selectCity starts a new request.
                    city.setIsLoaded(0);
                    this.activity.cityAdapter.notifyDataSetChanged();
                    this.activity.selectCity(city);
                }
            } else {
                // Any other city is returned at once.
                this.activity.selectedCity = city.getCityName();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("city_selected", this.activity.selectedCity);
                this.activity.setResult(-1, intent);
                intent.putExtras(bundle);
                this.activity.finish();
            }
        }
    }
}
