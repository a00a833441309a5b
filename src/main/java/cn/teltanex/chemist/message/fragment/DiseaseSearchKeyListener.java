/*
 * Runs a disease search when Enter is pressed in fragment.searchEditText. Text that
 * StringUtils.isValidString accepts is trimmed and passed to showSearchResults with office id 0.
 * The keyboard is hidden in both the search and the empty-input cases.
 */
package cn.teltanex.chemist.message.fragment;

import android.view.KeyEvent;
import android.view.View;

import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.util.LogUtils;

/**
 * 疾病搜索监听
 */

class DiseaseSearchKeyListener implements View.OnKeyListener
{
    final DiseaseEncyclopediaFragmentNew fragment;

    DiseaseSearchKeyListener(DiseaseEncyclopediaFragmentNew diseaseFragment)
    {
        super();
        fragment = diseaseFragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // The non-short-circuit & evaluates both conditions. Only the key-down half of an Enter
        // press triggers the search, so the matching key-up does not search a second time.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) & (event.getAction() == KeyEvent.ACTION_DOWN))
        {
            LogUtils.w("KEYCODE_ENTER=======");

            if (StringUtils.isValidString(fragment.searchEditText.getText().toString(), true))
            {
                fragment.showSearchResults(fragment.searchEditText.getText().toString().trim(), 0);
                fragment.hideKeyboard();
                // true consumes the Enter only after a search. A rejected query shows the
                // empty-input toast and falls through to return false, so the event is not
                // consumed.
                return true;
            }
            else
            {
                ToastUtils.show("搜索内容不能为空");
                fragment.hideKeyboard();
            }
        }
        return false;
    }
}
