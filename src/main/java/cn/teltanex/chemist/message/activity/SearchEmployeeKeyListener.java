/*
 * Submits the employee search from the keyboard's Enter key.
 */
package cn.teltanex.chemist.message.activity;

import android.view.KeyEvent;
import android.view.View;

class SearchEmployeeKeyListener implements View.OnKeyListener
{
  final SearchEmployeeActivity activity;

  SearchEmployeeKeyListener(SearchEmployeeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event)
  {
    // Enter key pressed down
    if ((keyCode == 66) & (event.getAction() == 0))
      return this.activity.submitSearch();
    // Every other key, and the key-up of Enter, returns false and leaves the event to the text
    // field; for Enter down, submitSearch's result decides whether the event is consumed.
    return false;
  }
}
