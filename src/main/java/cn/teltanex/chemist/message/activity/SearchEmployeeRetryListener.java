/*
 * Retries a failed employee search by calling doSearch again with the keyword held by the failed
 * SearchEmployeeResultCallback, not the box's current text.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

class SearchEmployeeRetryListener implements View.OnClickListener {
    final SearchEmployeeResultCallback callback;
    
    SearchEmployeeRetryListener(SearchEmployeeResultCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.callback.activity.doSearch(this.callback.keyword);
    }
}
