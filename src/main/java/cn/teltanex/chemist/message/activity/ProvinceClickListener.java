/*
 * Switches the selected province. A tap on the row already at areaPosition does nothing. Otherwise
 * the tap marks the row checked, makes it defaultArea, refills the shared cities list from its
 * cityList and rebuilds the city flags. The city whose name equals selectedCity is marked, and a
 * new CityAdapter is set on the city list so its rows are redrawn with the new flags.
 */
package cn.teltanex.chemist.message.activity;

import android.graphics.Color;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;

class ProvinceClickListener implements View.OnClickListener{
	final ProvinceAdapter owner ;
	final int position ;
	ProvinceClickListener(ProvinceAdapter owner , int position){
		this.owner =  owner ;
		this.position = position ;
		
	}
	@Override
	public void onClick(View v) {
		if (owner.activity.areaPosition != position) {
			
			owner.activity.areaPosition = position;
			
			LogUtils.e("========" + owner.provinces.get(position).province);
			owner.activity.defaultArea = owner.provinces.get(position).province;
			
			// The tapped row turns white at once, before the adapter redraws the column.
			v.setBackgroundColor(Color.WHITE);
		
			owner.activity.setChecked(owner.activity.areaChecked, position, true);
			//省的选中情况由adapter控制因此需要刷新列表
			owner.notifyDataSetChanged();
			owner.activity.cities.clear();
			owner.activity.cities.addAll(owner.provinces.get(position).cityList);
			owner.activity.resetChecked(owner.activity.cityChecked,owner.activity. cities.size());
			for (int j = 0; j < owner.activity.cities.size(); j++) {
				if (owner.activity.cities.get(j).city.equals(owner.activity.selectedCity)) {
					owner. activity.setChecked(owner.activity.cityChecked, j, true);

				}

			}
			//城市的选中情况由adapter控制因此需要刷新列表
			owner.activity.cityAdapter = new CityAdapter(owner.activity ,owner.activity.activity, owner.activity.cities);
			owner.activity.cityListView.setAdapter(owner.activity.cityAdapter);
		}
		
		
	}

}
