/*
 * Handles a tap on a city row. It closes the drop-down, resets the three tab arrows and shows the
 * picked name in the area label. Only when the resulting city key differs from selectedCity does
 * it store the key, clear the employee list, reload it and disable the tabs until the load ends.
 */
package cn.teltanex.chemist.message.activity;

import android.graphics.Color;
import android.view.View;

import cn.teltanex.bisdk.util.AppLogger;
import cn.teltanex.chemist.R;

class CityClickListener implements View.OnClickListener{
   final CityAdapter owner ;
   final int position ;
	CityClickListener(CityAdapter owner , int position){
		this.owner  = owner ;
		this.position = position ;
		
	}
	@Override
	public void onClick(View v) {
		owner.activity.dropdownContainer.setVisibility(View.GONE);
		owner.activity.filterBarLayout
				.setBackgroundResource(R.drawable.filter_bar_border);
		owner.activity.areaArrowImage
				.setImageResource(R.drawable.talk_top_tab_arrows);
		owner.activity.cityArrowImage
				.setImageResource(R.drawable.talk_top_tab_arrows);
		owner.activity.orderArrowImage
				.setImageResource(R.drawable.talk_top_tab_arrows);

		String cityName = "";

		// The 全部 entry is keyed by its own text plus defaultArea, e.g. defaultArea "A" gives
		// "全部A", so picking it under two provinces yields two different keys.
		if (owner.cities.get(position).city.equals("全部")) {
			cityName = "全部" + owner.activity.defaultArea;
			owner.activity.areaTextView.setText(owner.activity.defaultArea);
		} else {
			cityName = this.owner.cities.get(position).city;
			owner.activity.areaTextView.setText(this.owner.cities.get(position).city);
		}
		owner.activity.areaTextView.setTextColor(Color.parseColor("#333333"));
		AppLogger.debug("cityName==========123"+ owner.activity.selectedCity);
		AppLogger.debug("cityName==========123" + cityName);
		if (!cityName.equals(owner.activity.selectedCity)) {

			owner.activity.selectedCity = cityName;
			owner.activity.employees.clear();
			owner.activity.loadEmployees();
			owner.activity.disableTabs();

		}
		
		
	}

}
