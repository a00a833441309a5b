package cn.teltanex.chemist.message.activity;

import android.view.View;

/**
 * Search button click, handed to submitSearch; its return value is ignored here.
 */
class SearchEmployeeSubmitListener implements View.OnClickListener
{
  final SearchEmployeeActivity activity;

  SearchEmployeeSubmitListener(SearchEmployeeActivity paramSearchEmployeeActivity)
  {
    this.activity = paramSearchEmployeeActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.submitSearch();
  }
}
