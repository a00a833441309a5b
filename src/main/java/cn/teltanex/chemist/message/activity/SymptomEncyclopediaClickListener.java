/*
 * Opens the symptom search screen when clicked, passing the activity's context field and empty
 * strings for both text arguments of startSymptomSearch.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

import cn.teltanex.chemist.pubblico.util.PhoneUtils;

class SymptomEncyclopediaClickListener
  implements View.OnClickListener
{
  final SymptomEncyclopediaActivityNew activity;

  SymptomEncyclopediaClickListener(SymptomEncyclopediaActivityNew activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    PhoneUtils.startSymptomSearch(this.activity.activity, "", "");
  }
}
