/*
 * Searches as the user types. After each edit the trimmed box text either hides the results, when
 * it is empty, or is passed to startSearch with flag 1. Each non-blank edit sends a request, so
 * typing three characters sends three searches. Pressing Enter uses flag 0 through
 * SearchKeyListener instead.
 */
package cn.teltanex.chemist.message.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.lidroid.xutils.util.LogUtils;

class SymptomSearchWatcher implements TextWatcher {
    final SymptomEncyclopediaFragmentNew fragment;

    SymptomSearchWatcher(final SymptomEncyclopediaFragmentNew symptomEncyclopediaFragment) {
        this.fragment = symptomEncyclopediaFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Spaces alone count as empty.
        if ("".equals(fragment.searchEditText.getText().toString().trim()))
        {
            LogUtils.w("afterTextChanged=====0");
            fragment.hideSearchResults();
        }
        else
        {
            LogUtils.w("afterTextChanged=====>0");
            LogUtils.w("keyword" + fragment.searchEditText.getText().toString().trim());
            fragment.startSearch(fragment.searchEditText.getText().toString().trim(), 1);
        }
    }
}
