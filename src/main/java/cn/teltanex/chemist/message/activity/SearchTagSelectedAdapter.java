package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.TagList;

import java.util.List;

/**
 * Every row is a selected tag, so its checkbox is always checked.
 */
class SearchTagSelectedAdapter extends BaseAdapter
{
  private List<TagList> tags;
  final SearchTagActivity activity;

  public SearchTagSelectedAdapter(SearchTagActivity paramSearchTagActivity, List<TagList> paramList)
  {
    this.activity = paramSearchTagActivity;
    this.tags = paramList;
  }

  @Override
  public int getCount() {
      return tags.size();
  }

  @Override
  public Object getItem(int paramInt) {
      return tags.get(paramInt);
  }

  @Override
  public long getItemId(int paramInt) {
      return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
      View itemView = activity.getLayoutInflater().inflate(R.layout.listitem_tag_selected, null);
      TextView localTextView = (TextView) itemView.findViewById(R.id.txt_lt_tag_name);
      CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.cb_lts_select);
      checkBox.setChecked(true);
      // A non-focusable checkbox lets the list row receive item clicks.
      checkBox.setFocusable(false);
      localTextView.setText(tags.get(paramInt).tagName);
      return itemView;
  }
}
