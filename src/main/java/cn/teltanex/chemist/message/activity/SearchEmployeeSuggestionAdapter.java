/*
 * Supplies rows for the employee search suggestion list, each showing a suggested word. Rows whose
 * history flag is "1" are saved searches and get a visible close icon wired to
 * SearchEmployeeHistoryDeleteListener. Other rows hide the icon. A fresh row view is inflated on
 * every call, so convertView is never reused.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.LenovoWordList;

import java.util.List;

class SearchEmployeeSuggestionAdapter extends BaseAdapter
{
  final SearchEmployeeActivity activity;
  private List<LenovoWordList> suggestions;

  SearchEmployeeSuggestionAdapter(SearchEmployeeActivity activity, List<LenovoWordList> suggestions)
  {
    this.activity = activity;
    this.suggestions = suggestions;
  }

  @Override
  public int getCount() {
      return suggestions.size();
  }

  @Override
  public Object getItem(int position) {
      return suggestions.get(position);
  }

  @Override
  public long getItemId(int position) {
      return 0L;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
      LenovoWordList suggestion = suggestions.get(position);
      View view = activity.getLayoutInflater().inflate(R.layout.listitem_text, null);
      ((TextView) view.findViewById(R.id.txt_text)).setText(suggestion.assoc_word);
      ImageView imageView = (ImageView) view.findViewById(R.id.img_close);
      // GONE rather than INVISIBLE lets the text take the icon's space; the delete listener keeps
      // this row's position as it was when the row was drawn.
      if (suggestion.history != null && "1".equals(suggestion.history))
      {
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(new SearchEmployeeHistoryDeleteListener(this, position));
      } else {
        imageView.setVisibility(View.GONE);
      }
      return view;
  }
}
