/*
 * Listener for the retry view that DetailLoadCallback shows after a network failure. A tap calls
 * loadData(true) on that callback's activity.
 */
package cn.teltanex.chemist.community.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final DetailLoadCallback callback;

    RetryClickListener(DetailLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.loadData(true);
    }
}
