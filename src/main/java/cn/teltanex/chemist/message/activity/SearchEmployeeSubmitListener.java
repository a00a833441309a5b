/*
 * Submits the employee search when the button is clicked; unlike the Enter key path,
 * submitSearch's boolean result is ignored.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

class SearchEmployeeSubmitListener implements View.OnClickListener
{
  final SearchEmployeeActivity activity;

  SearchEmployeeSubmitListener(SearchEmployeeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    this.activity.submitSearch();
  }
}
