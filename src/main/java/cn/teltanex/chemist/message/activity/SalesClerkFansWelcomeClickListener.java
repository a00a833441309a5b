/*
 * Opens WelcomeWordsActivity from the SalseClerkFansActivity screen, using that activity's context
 * and passing no extras.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Intent;
import android.view.View;

import cn.teltanex.chemist.me.activity.WelcomeWordsActivity;

class SalesClerkFansWelcomeClickListener implements View.OnClickListener {
	final SalseClerkFansActivity activity;

	SalesClerkFansWelcomeClickListener(SalseClerkFansActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, WelcomeWordsActivity.class);
		activity.startActivity(intent);
	}
}
