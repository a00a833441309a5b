/*
 * Runs a symptom search when Enter is pressed in the search box. Valid text is trimmed and passed
 * to startSearch with flag 0, while invalid text gets a toast. The keyboard is hidden in both
 * cases.
 */
package cn.teltanex.chemist.message.fragment;

import android.view.KeyEvent;
import android.view.View;

import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.util.LogUtils;

class SearchKeyListener implements View.OnKeyListener {

    final SymptomEncyclopediaFragmentNew fragment;
    SearchKeyListener(final SymptomEncyclopediaFragmentNew symptomEncyclopediaFragment) {
        this.fragment = symptomEncyclopediaFragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // Only the key-down event is acted on, so the matching key-up falls through to return
        // false.
        if (keyCode == KeyEvent.KEYCODE_ENTER
                & event.getAction() == KeyEvent.ACTION_DOWN)
        {
            LogUtils.w("KEYCODE_ENTER=======");
            if (StringUtils.isValidString(fragment.searchEditText.getText().toString(), true))
            {
                fragment.startSearch(fragment.searchEditText.getText().toString().trim(), 0);
                fragment.hideKeyboard();
                // Returning true consumes the Enter press.
                return true;
            }
            else
            {
                ToastUtils.show("搜索内容不能为空");
                fragment.hideKeyboard();
                return false;
            }
        }
        return false;
    }
}
