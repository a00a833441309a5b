/*
 * Deletes one history suggestion when its close icon is tapped, passing the row position captured
 * when the row was drawn to the activity's deleteHistory.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

class SearchEmployeeHistoryDeleteListener implements View.OnClickListener
{
  final SearchEmployeeSuggestionAdapter adapter;
  final int position;

  SearchEmployeeHistoryDeleteListener(SearchEmployeeSuggestionAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v)
  {
    this.adapter.activity.deleteHistory(this.position);
  }
}
