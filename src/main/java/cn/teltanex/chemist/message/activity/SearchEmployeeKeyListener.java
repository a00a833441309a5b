package cn.teltanex.chemist.message.activity;

import android.view.KeyEvent;
import android.view.View;

class SearchEmployeeKeyListener implements View.OnKeyListener
{
  final SearchEmployeeActivity activity;

  SearchEmployeeKeyListener(SearchEmployeeActivity paramSearchEmployeeActivity)
  {
    this.activity = paramSearchEmployeeActivity;
  }

  @Override
  public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
  {
    // Enter key pressed down
    if ((paramInt == 66) & (paramKeyEvent.getAction() == 0))
      return this.activity.submitSearch();
    // Other keys, and Enter key-up, return false so default key handling still runs.
    return false;
  }
}
