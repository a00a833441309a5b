/*
 * When the search area is clicked, brings up the soft keyboard for the store search field through
 * the input method service and then gives the field focus; 0 means no extra flags.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class UdbSearchFocusClickListener implements View.OnClickListener {
    final UdbSearchStoreActivity activity;

    UdbSearchFocusClickListener(final UdbSearchStoreActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ((InputMethodManager)this.activity.searchEdit.getContext().getSystemService("input_method")).showSoftInput(this.activity.searchEdit, 0);
        this.activity.searchEdit.requestFocus();
    }
}
