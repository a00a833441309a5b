/*
 * Handles the reply that fills the filter menus. On success it appends the provinces, moves the
 * located province near the front and sizes the area flags. It loads the first province's cities
 * when areaPosition is 0, adds sections behind a leading 全部科室 entry, picks up the orders and then
 * enables the tabs. On network failure it disables pulling and shows an error view whose retry
 * reloads areas and employees.
 */
package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.message.entity.EmployeeAddressListData;
import cn.teltanex.chemist.message.entity.ProvinceAndCityEntity;
import cn.teltanex.chemist.message.entity.SectionsListEntity;
import cn.teltanex.chemist.pubblico.common.LocationHelper;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.StringUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

class ProvinceListCallback extends RequestCallBack<String>{
	final MoreEmployeeListActivity activity;

	ProvinceListCallback(MoreEmployeeListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String talkListStr = responseInfo.result;
		
		activity.hideContentLayout();

		if (JsonUtils.isSuccess(talkListStr)) {

			EmployeeAddressListData employeeAddressListData = JsonUtils
					.parse(talkListStr, EmployeeAddressListData.class);
			activity.provinces.addAll(employeeAddressListData.provinceList);

			
			String locationCity = LocationHelper.getProvince();
		  int index=0;
			// move the province of the current location to the second place
			for (ProvinceAndCityEntity provinceAndCityEntity : activity.provinces) {
				if ((provinceAndCityEntity.province+"省").equals(locationCity)) {
					LogUtils.e("provinceAndCityEntity.province+\"省\"==============="+provinceAndCityEntity.province+"省");
					activity.provinces.remove(index);
					activity.provinces.add(1, provinceAndCityEntity);
					break ;
				}
				index++ ;
			}
			

			activity.resetChecked(activity.areaChecked, activity.provinces.size());

			// 填充cityList
			if (activity.areaPosition == 0) {
				activity.cities.clear();
				activity.cities.addAll(activity.provinces.get(0).cityList);
			}

			activity.resetChecked(activity.cityChecked, activity.cities.size());
			// The city at index 0 starts checked.
			activity.setChecked(activity.cityChecked, 0, true);
			activity.sections.addAll(employeeAddressListData.sectionsList);
			SectionsListEntity sectionsListEntity = new SectionsListEntity();
			sectionsListEntity.sectionsName = "全部科室";
			// The extra 全部科室 entry goes at index 0, so server sections start at index 1, and
			// sectionChecked is sized only after it is added.
			activity.sections.add(0, sectionsListEntity);
			activity.resetChecked(activity.sectionChecked, activity.sections.size());
			

			// When a department name is already set, sectionPosition becomes the index of the
			// matching section. With duplicates the last one wins, and with no match
			// sectionPosition is left unchanged.
			if (!StringUtils.isEmpty(activity.departmentName)) {
				for (int i= 0; i < activity.sections.size(); i++) {

					String sectionName = activity.sections.get(i).sectionsName;
					if (activity.departmentName.equals(sectionName)) {
						activity.sectionPosition = i;
					}
					
				}
			}

			
			activity.orders.addAll(employeeAddressListData.orderList);
			activity.resetChecked(activity.orderChecked, activity.orders.size());

			activity.enableTabs();
		}
	
		
	}
	@Override
	public void onFailure(HttpException error, String msg) {
		activity.listView.setMode(PullToRefreshBase.Mode.DISABLED);
		activity.showNetworkErrorView(new RetryClickListener(this));
		
	}
}
