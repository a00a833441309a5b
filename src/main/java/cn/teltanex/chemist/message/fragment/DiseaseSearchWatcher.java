/*
 * Reacts to each edit of the disease fragment's search box. Blank input, after trimming, hides the
 * search results, and any other text is passed trimmed to showSearchResults with 1 as its second
 * argument.
 */
package cn.teltanex.chemist.message.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.lidroid.xutils.util.LogUtils;

class DiseaseSearchWatcher implements TextWatcher {
    DiseaseSearchWatcher(final DiseaseEncyclopediaFragmentNew diseaseEncyclopediaFragmentNew) {
        this.fragment = diseaseEncyclopediaFragmentNew;
    }

    final DiseaseEncyclopediaFragmentNew fragment;

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // The text is read from searchEditText rather than from s and is trimmed, so input made
        // only of spaces counts as empty.
        if ("".equals(fragment.searchEditText.getText().toString().trim()))
        {
            LogUtils.w("afterTextChanged=====0");
            fragment.hideSearchResults();
        }
        else
        {
            LogUtils.w("afterTextChanged=====>0");
            LogUtils.w("keyword" + fragment.searchEditText.getText().toString().trim());
            fragment.showSearchResults(fragment.searchEditText.getText().toString().trim(), 1);
        }
    }
}
