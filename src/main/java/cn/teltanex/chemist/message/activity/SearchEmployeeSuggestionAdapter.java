package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.LenovoWordList;

import java.util.List;

/**
 * Rows for suggestion and history words; only entries whose history is "1" get a close icon that
 * deletes them.
 */
class SearchEmployeeSuggestionAdapter extends BaseAdapter
{
  final SearchEmployeeActivity activity;
  private List<LenovoWordList> suggestions;

  SearchEmployeeSuggestionAdapter(SearchEmployeeActivity paramSearchEmployeeActivity, List<LenovoWordList> paramList)
  {
    this.activity = paramSearchEmployeeActivity;
    this.suggestions = paramList;
  }

  @Override
  public int getCount() {
      return suggestions.size();
  }

  @Override
  public Object getItem(int paramInt) {
      return suggestions.get(paramInt);
  }

  @Override
  public long getItemId(int paramInt) {
      // Every id is 0, so ids cannot tell rows apart.
      return 0L;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
      LenovoWordList localLenovoWordList = suggestions.get(paramInt);
      // A new row is inflated on every call; the passed-in convertView is not reused.
      View view = activity.getLayoutInflater().inflate(R.layout.listitem_text, null);
      ((TextView) view.findViewById(R.id.txt_text)).setText(localLenovoWordList.assoc_word);
      ImageView imageView = (ImageView) view.findViewById(R.id.img_close);
      if (localLenovoWordList.history != null && "1".equals(localLenovoWordList.history))
      {
        imageView.setVisibility(View.VISIBLE);
        // The listener keeps this row's position, which must still match the history index when
        // tapped.
        imageView.setOnClickListener(new SearchEmployeeHistoryDeleteListener(this, paramInt));
      } else {
        imageView.setVisibility(View.GONE);
      }
      return view;
  }
}
