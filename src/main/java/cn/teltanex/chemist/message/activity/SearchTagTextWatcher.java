/*
 * Runs a tag search on every text change in the search box, using the trimmed text.
 */
package cn.teltanex.chemist.message.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.lidroid.xutils.util.LogUtils;

class SearchTagTextWatcher
        implements TextWatcher
{
    final SearchTagActivity activity;

    SearchTagTextWatcher(SearchTagActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Text that trims to empty, such as three spaces, hides both the tag layout and the result
        // list and sends no request.
        if ("".equals(this.activity.searchEdit.getText().toString().trim()))
        {
            LogUtils.e("afterTextChanged=====0");
            this.activity.tagLayout.setVisibility(8);
            this.activity.resultList.setVisibility(8);
            return;
        }
        LogUtils.e("afterTextChanged=====>0");
        // The tag layout is hidden before the search starts; the result callback decides what
        // shows next.
        this.activity.tagLayout.setVisibility(8);
        this.activity.searchTags(this.activity.searchEdit.getText().toString().trim());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
