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

  SearchEmployeeResultClickListener(SearchEmployeeActivity paramSearchEmployeeActivity)
  {
    this.activity = paramSearchEmployeeActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
      try {
          LogUtils.w("position===:" + paramInt);
          // Skip the list's header views: one always, plus headerView when it is shown
          if (this.activity.hasMore) {
              // With hasMore true headerView is not attached, so one row precedes results:
              // position 1 maps to results[0].
              PhoneUtils.startEmployeeDetail(this.activity.context, ((StoreEmployeeList)this.activity.results.get(paramInt - 1)).uid, "1");
              return;
          }
          // With headerView attached, two rows precede results: position 2 maps to results[0].
          PhoneUtils.startEmployeeDetail(this.activity.context, ((StoreEmployeeList)this.activity.results.get(paramInt - 2)).uid, "1");
          return;
      }
      catch (Exception localException) {
          localException.printStackTrace();
      }
  }
}
