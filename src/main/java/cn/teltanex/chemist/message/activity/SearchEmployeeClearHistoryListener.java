/*
 * Clears the employee search history: a click deletes the stored history preference key and then
 * hides the history panel, so no removed entries stay on screen.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

class SearchEmployeeClearHistoryListener
  implements View.OnClickListener
{
  final SearchEmployeeActivity activity;

  SearchEmployeeClearHistoryListener(SearchEmployeeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    PreferenceUtil.remove("pref_employee_search_history");
    this.activity.hideHistoryView();
  }
}
