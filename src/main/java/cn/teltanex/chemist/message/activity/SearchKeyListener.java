/*
 * Runs a search with type 0 and the trimmed text when Enter is pressed in the search box of
 * DrugClassifyActivity.
 */
package cn.teltanex.chemist.message.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.util.LogUtils;

class SearchKeyListener implements OnKeyListener {

	final DrugClassifyActivity activity;

	SearchKeyListener(DrugClassifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// 当按下的是Enter健并KeyEvent是DOWN的时候
		if (keyCode == KeyEvent.KEYCODE_ENTER
				& event.getAction() == KeyEvent.ACTION_DOWN) {
			LogUtils.w("KEYCODE_ENTER=======");
			// Blank input only shows a toast and hides the keyboard, then returns false so other
			// handlers still get the key event; a real search returns true and consumes the event.
			if (StringUtils.isValidString(
					activity.searchEdit.getText().toString(), true)) {
				activity.showSearchResults(activity.searchEdit.getText()
						.toString().trim(), 0);
				activity.hideKeyboard();
				return true;
			} else {
				ToastUtils.show("搜索内容不能为空");
				activity.hideKeyboard();
			}
		}
		return false;
	}

}
