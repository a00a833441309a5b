/*
 * Shows the currently selected tags, each row with its name and a checkbox that is always checked.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.TagList;

import java.util.List;

class SearchTagSelectedAdapter extends BaseAdapter
{
  private List<TagList> tags;
  final SearchTagActivity activity;

  public SearchTagSelectedAdapter(SearchTagActivity activity, List<TagList> tags)
  {
    this.activity = activity;
    this.tags = tags;
  }

  @Override
  public int getCount() {
      return tags.size();
  }

  @Override
  public Object getItem(int position) {
      return tags.get(position);
  }

  @Override
  public long getItemId(int position) {
      return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
      // A row is inflated anew on each call, with no view reuse.
      View itemView = activity.getLayoutInflater().inflate(R.layout.listitem_tag_selected, null);
      TextView nameView = (TextView) itemView.findViewById(R.id.txt_lt_tag_name);
      CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.cb_lts_select);
      // The checkbox is forced checked because every row here is a selected tag; making it
      // unfocusable lets a row tap reach the item click listener of the view holding these rows.
      checkBox.setChecked(true);
      checkBox.setFocusable(false);
      nameView.setText(tags.get(position).tagName);
      return itemView;
  }
}
