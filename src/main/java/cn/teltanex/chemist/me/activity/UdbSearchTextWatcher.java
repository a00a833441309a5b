/*
 * Reacts to each edit of the store search field. Blank text shows the search layout. Any other
 * text hides both views and starts a search for the trimmed text, and it rebinds pull-to-refresh
 * to that keyword, so each edit issues its own load.
 */
package cn.teltanex.chemist.me.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.lidroid.xutils.util.LogUtils;

class UdbSearchTextWatcher implements TextWatcher {
    final UdbSearchStoreActivity activity;

    UdbSearchTextWatcher(final UdbSearchStoreActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Whitespace-only input counts as blank: "   " shows the search layout and sends no
        // request.
        if("".equals(this.activity.searchEdit.getText().toString().trim())) {
            LogUtils.e("afterTextChanged=====0");
            this.activity.listView.setVisibility(8);
            this.activity.searchLayout.setVisibility(0);
        }
        else {
            LogUtils.e("afterTextChanged=====>0");
            this.activity.searchLayout.setVisibility(8);
            // Both views stay hidden while the request runs; UdbSearchStoreCallback later shows
            // either the list or the search layout.
            this.activity.listView.setVisibility(8);
            this.activity.loadStores(this.activity.searchEdit.getText().toString().trim());
            this.activity.setRefreshListener(this.activity.searchEdit.getText().toString().trim());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
