package cn.teltanex.chemist.message.activity;

import android.view.View;

import cn.teltanex.chemist.pubblico.util.PhoneUtils;

class SymptomEncyclopediaClickListener
  implements View.OnClickListener
{
  final SymptomEncyclopediaActivityNew activity;

  SymptomEncyclopediaClickListener(SymptomEncyclopediaActivityNew paramSymptomEncyclopediaActivityNew)
  {
    this.activity = paramSymptomEncyclopediaActivityNew;
  }

  @Override
  public void onClick(View paramView)
  {
    // Opens symptom search with both arguments empty.
    PhoneUtils.startSymptomSearch(this.activity.activity, "", "");
  }
}
