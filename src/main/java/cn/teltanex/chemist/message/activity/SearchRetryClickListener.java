/*
 * Retry action for a failed search: it calls showSearchResults again with the keyword and type
 * saved in the SearchCallback that failed.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.view.View.OnClickListener;

class SearchRetryClickListener implements OnClickListener {

	final SearchCallback callback;

	SearchRetryClickListener(SearchCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.activity.showSearchResults(callback.keyword, callback.type);

	}
}
