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
   * The constructor replaces this list, so the adapter shares the caller's list.
   */
  List<SymptomInfo> symptoms = new ArrayList();

  public SymptomListAdapter(SymptomEncyclopediaActivityNew paramSymptomEncyclopediaActivityNew, List<SymptomInfo> paramList)
  {
    this.activity = paramSymptomEncyclopediaActivityNew;
    this.symptoms = paramList;
  }

  @Override
  public int getCount() {
      return symptoms.size();
  }

  @Override
  public Object getItem(int paramInt) {
      return symptoms.get(paramInt);
  }

  @Override
  public long getItemId(int paramInt) {
      return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
      SymptomViewHolder localSymptomViewHolder;
      // Rows are recycled, with a holder caching the name view.
      if (paramView == null) {
          localSymptomViewHolder = new SymptomViewHolder(this);
          paramView = this.activity.activity.getLayoutInflater().inflate(R.layout.listitem_symptom, null);
          localSymptomViewHolder.nameView = ((TextView) paramView.findViewById(R.id.txt_name));
          paramView.setTag(localSymptomViewHolder);
      } else {
          localSymptomViewHolder = (SymptomViewHolder) paramView.getTag();
      }
      // A null or empty name clears the text, so a recycled row does not keep the text it showed before.
      if (!StringUtils.isNullOrEmpty(this.symptoms.get(paramInt).symptomName)) {
          localSymptomViewHolder.nameView.setText(this.symptoms.get(paramInt).symptomName);
      } else {
          localSymptomViewHolder.nameView.setText("");
      }
      return paramView;
  }
}
