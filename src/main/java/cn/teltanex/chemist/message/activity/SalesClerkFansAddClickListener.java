/*
 * Opens NewSalesClerkFansActivity from SalseClerkFansActivity after clearing red point mark "3",
 * passing storeId as uid. Request code 65 lets the activity recognise the result when the screen
 * returns.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Intent;
import android.view.View;

import cn.teltanex.chemist.pubblico.common.RedPointManager;

class SalesClerkFansAddClickListener implements View.OnClickListener {
	final SalseClerkFansActivity activity;

	SalesClerkFansAddClickListener(SalseClerkFansActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RedPointManager.getInstance().clearMark("3");
		Intent intent = new Intent();
		intent.putExtra("uid", activity.storeId);
		intent.setClass(activity.context, NewSalesClerkFansActivity.class);
		activity.startActivityForResult(intent, 65);
	}
}
