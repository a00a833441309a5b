/*
 * Adapts the activity's common symptom list to rows that show each symptom's name, reusing
 * recycled row views through SymptomViewHolder.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.SymptomInfo;
import cn.teltanex.chemist.pubblico.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

class SymptomListAdapter extends BaseAdapter
{
  final SymptomEncyclopediaActivityNew activity;
  /**
   * The empty list is replaced by the constructor's argument, so the adapter reads the caller's
   * list itself and sees later changes to it.
   */
  List<SymptomInfo> symptoms = new ArrayList();

  public SymptomListAdapter(SymptomEncyclopediaActivityNew activity, List<SymptomInfo> symptoms)
  {
    this.activity = activity;
    this.symptoms = symptoms;
  }

  @Override
  public int getCount() {
      return symptoms.size();
  }

  @Override
  public Object getItem(int position) {
      return symptoms.get(position);
  }

  @Override
  public long getItemId(int position) {
      return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
      SymptomViewHolder holder;
      // Only when no row is recycled is a new one inflated and its name view cached in the tag; a
      // recycled row returns its cached holder and skips the findViewById lookup.
      if (convertView == null) {
          holder = new SymptomViewHolder(this);
          convertView = this.activity.activity.getLayoutInflater().inflate(R.layout.listitem_symptom, null);
          holder.nameView = ((TextView) convertView.findViewById(R.id.txt_name));
          convertView.setTag(holder);
      } else {
          holder = (SymptomViewHolder) convertView.getTag();
      }
      // A null or empty name clears the text, so a recycled row does not keep the text it showed before.
      if (!StringUtils.isNullOrEmpty(this.symptoms.get(position).symptomName)) {
          holder.nameView.setText(this.symptoms.get(position).symptomName);
      } else {
          holder.nameView.setText("");
      }
      return convertView;
  }
}
