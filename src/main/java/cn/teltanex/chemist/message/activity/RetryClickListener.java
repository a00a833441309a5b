package cn.teltanex.chemist.message.activity;

import android.view.View;

/**
 * A retry reloads the employee list through the activity.
 */
class RetryClickListener implements View.OnClickListener{
	final ProvinceListCallback callback;

	 RetryClickListener(ProvinceListCallback callback){
		this.callback = callback;
	}
	@Override
	public void onClick(View v) {
		callback.activity.loadEmployees();
		
	}
}
