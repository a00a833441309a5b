/*
 * Handles a click on the tag search box by asking the input method service to show the soft
 * keyboard for it and then giving the box focus.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchTagFocusListener implements View.OnClickListener
{
  final SearchTagActivity activity;

  SearchTagFocusListener(SearchTagActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    ((InputMethodManager)this.activity.searchEdit.getContext().getSystemService("input_method")).showSoftInput(this.activity.searchEdit, 0);
    this.activity.searchEdit.requestFocus();
    if (this.activity.searchEdit.getText().equals(""));
  }
}
