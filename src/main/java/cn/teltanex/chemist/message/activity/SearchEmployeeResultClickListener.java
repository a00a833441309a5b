/*
 * Opens the employee detail page for a tapped search result, turning the list position into an
 * index in the activity's results by subtracting the header rows.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.teltanex.chemist.message.entity.StoreEmployeeList;
import cn.teltanex.chemist.pubblico.util.PhoneUtils;

import com.lidroid.xutils.util.LogUtils;

class SearchEmployeeResultClickListener
  implements AdapterView.OnItemClickListener
{
  final SearchEmployeeActivity activity;

  SearchEmployeeResultClickListener(SearchEmployeeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      try {
          LogUtils.w("position===:" + position);
          // Skip the list's header views: one always, plus headerView when it is shown
          if (this.activity.hasMore) {
              PhoneUtils.startEmployeeDetail(this.activity.context, this.activity.results.get(position - 1).uid, "1");
              return;
          }
          // With hasMore false, position 2 maps to results index 0.
          PhoneUtils.startEmployeeDetail(this.activity.context, this.activity.results.get(position - 2).uid, "1");
          return;
      }
      catch (Exception e) {
          e.printStackTrace();
      }
  }
}
