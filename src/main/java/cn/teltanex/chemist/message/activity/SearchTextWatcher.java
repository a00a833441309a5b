/*
 * Searches as the user types. After every edit, empty trimmed text hides the results and any other
 * text runs a search with type 1, unlike the type 0 used when Enter is pressed.
 */
package cn.teltanex.chemist.message.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.lidroid.xutils.util.LogUtils;

class SearchTextWatcher implements TextWatcher {

	final DrugClassifyActivity activity;

	SearchTextWatcher(DrugClassifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Reads the box itself rather than s; e.g. text made only of spaces trims to "" and hides
		// the results.
		if ("".equals(activity.searchEdit.getText().toString().trim())) {
			LogUtils.w("afterTextChanged=====0");
			activity.hideSearchResults();
		} else {
			LogUtils.w("afterTextChanged=====>0");
			LogUtils.w("keyword"
					+ activity.searchEdit.getText().toString().trim());
			activity.showSearchResults(activity.searchEdit.getText().toString()
					.trim(), 1);
		}

	}
}
