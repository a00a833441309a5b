/*
 * Retry button of the network error view that SalesClerkFansCallback shows when the first page
 * fails; a tap calls loadFans again.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

class SalesClerkFansRetryListener implements View.OnClickListener {
	final SalesClerkFansCallback callback;

	SalesClerkFansRetryListener(SalesClerkFansCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.activity.loadFans();
	}

}
