/*
 * When clicked, starts SearchEmployeeActivity from the activity's context using an explicit Intent
 * that carries no extras.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Intent;
import android.view.View;

class SearchClickListener implements View.OnClickListener{
  final MoreEmployeeListActivity activity ;

	SearchClickListener(MoreEmployeeListActivity activity){
		this.activity = activity ;
		
	}
	@Override
	public void onClick(View v) {
		Intent searchEmployeeIntent = new Intent(activity.context , SearchEmployeeActivity.class);
		activity.context.startActivity(searchEmployeeIntent);
		
	}
}
