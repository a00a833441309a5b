/*
 * Watches the search box of SearchEmployeeActivity. In every case it hides the content layout;
 * when the trimmed text becomes empty, it also reloads the search history and shows it with a
 * clear-history footer. Only afterTextChanged does any work.
 */
package cn.teltanex.chemist.message.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.lidroid.xutils.util.LogUtils;

class SearchEmployeeTextWatcher implements TextWatcher {
	final SearchEmployeeActivity activity;

	SearchEmployeeTextWatcher(SearchEmployeeActivity activity) {
        super();
        this.activity = activity;
    }

	@Override
	public void afterTextChanged(Editable editable) {
		// 输入为空时，显示历史记录
		if ("".equals(activity.searchEdit.getText().toString().trim())) {
			LogUtils.e("afterTextChanged=====0");
			activity.hideContentLayout();
			activity.loadHistory();

			// The footer is removed before it is added, so emptying the box again does not add the
			// same footer twice.
			activity.historyList.removeFooterView(activity.clearHistoryView);
			activity.historyList.addFooterView(activity.clearHistoryView);
			activity.refreshHistoryView();
		} else {
			LogUtils.e("afterTextChanged=====>0");
			activity.hideContentLayout();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
