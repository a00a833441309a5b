/*
 * Retry button of the network error view that OperationIndexCallback shows when a request fails
 * and nothing is cached; a tap restores the content layout and reloads.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

class OperationIndexRetryListener implements View.OnClickListener {
	final OperationIndexCallback callback;
	
	OperationIndexRetryListener(OperationIndexCallback callback) {
        super();
        this.callback = callback;
    }

	@Override
	public void onClick(View v) {
		callback.activity.showContentLayout();
		callback.activity.loadData();
	}
}
