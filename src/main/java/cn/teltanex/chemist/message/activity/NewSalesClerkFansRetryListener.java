/*
 * Retry button of the network error view that NewSalesClerkFansCallback shows when the first page
 * fails; a tap calls loadFans again.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

class NewSalesClerkFansRetryListener implements View.OnClickListener {
	final NewSalesClerkFansCallback callback;

	NewSalesClerkFansRetryListener(NewSalesClerkFansCallback callback) {
        super();
        this.callback = callback;
    }

	@Override
	public void onClick(View v) {
		callback.activity.loadFans();
	}
	
}
