/*
 * Retry action for a failed employee load: a tap asks the activity to load employees again.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

class RetryListener implements View.OnClickListener{
	final StoreListCallback owner;
	RetryListener(StoreListCallback owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.activity.loadEmployees();
		
	}

}
