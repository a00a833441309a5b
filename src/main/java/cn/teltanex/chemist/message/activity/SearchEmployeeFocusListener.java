/*
 * Handles a click on the employee search box: it asks the input method service to show the soft
 * keyboard, focuses the box, and shows saved history when the box is empty.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchEmployeeFocusListener implements View.OnClickListener
{
  final SearchEmployeeActivity activity;

  SearchEmployeeFocusListener(SearchEmployeeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    ((InputMethodManager)this.activity.searchEdit.getContext().getSystemService("input_method")).showSoftInput(this.activity.searchEdit, 0);
    this.activity.searchEdit.requestFocus();
    // History is reloaded before the view is refreshed so the panel shows the latest stored
    // entries; any text in the box skips both steps.
    if (this.activity.searchEdit.getText().toString().equals(""))
    {
      this.activity.loadHistory();
      this.activity.refreshHistoryView();
    }
  }
}
