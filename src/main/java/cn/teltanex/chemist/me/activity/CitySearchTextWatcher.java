/*
 * Filters the city list as the user types. After each edit it rebuilds displayCities from
 * allCities, keeping cities whose short pinyin starts with the typed text or whose name contains
 * it, and then refreshes the adapter.
 */
package cn.teltanex.chemist.me.activity;

import android.text.Editable;
import android.text.TextWatcher;

import cn.teltanex.chemist.me.entity.City;

import java.util.ArrayList;

class CitySearchTextWatcher implements TextWatcher {
    final CitySelectorActivity activity;

    CitySearchTextWatcher(CitySelectorActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        String keywords = s.toString().toLowerCase();
        if (this.activity.displayCities != null) {
            this.activity.displayCities.clear();
            ArrayList<City> searchCity = new ArrayList<>();
            // The first entry of allCities is dropped, so it never appears in results; allCities
            // must hold at least one entry or remove throws.
            searchCity.addAll(this.activity.allCities);
            searchCity.remove(0);
            if (searchCity != null && searchCity.size() > 0) {
                for (City city : searchCity) {
                    String jianpin = city.getCityJianPin();
                    String cityname = city.getCityName();
                    // Keywords are lower-cased, so an upper-case pinyin prefix matches only
                    // through the toUpperCase check; for example, "bj" matches "bj..." or "BJ...".
                    // An empty query matches every city.
                    if (jianpin.startsWith(keywords) || jianpin.startsWith(keywords.toLowerCase()) || jianpin.startsWith(keywords.toUpperCase()) || cityname.indexOf(keywords) != -1) {
                        this.activity.displayCities.add(city);
                    }
                }
                // Empty text restores the full list through refreshCities and sets dataChanged.
                if ("".equals(keywords)) {
                    this.activity.refreshCities();
                }
                if ("".equals(keywords)) {
                    this.activity.dataChanged = true;
                } else {
                    this.activity.dataChanged = false;
                }
                this.activity.cityAdapter.notifyDataSetChanged();
            }
        }
    }
}
