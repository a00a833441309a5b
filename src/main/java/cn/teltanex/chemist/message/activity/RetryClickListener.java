package cn.teltanex.chemist.message.activity;

import android.view.View;

/**
 * A retry after the areas failed reloads the areas (which enable the filter tabs) and the
 * employee list through the activity.
 */
class RetryClickListener implements View.OnClickListener{
	final ProvinceListCallback callback;

	 RetryClickListener(ProvinceListCallback callback){
		this.callback = callback;
	}
	@Override
	public void onClick(View v) {
		callback.activity.loadAreas();
		callback.activity.loadEmployees();
		
	}
}
