/*
 * Opens the detail page of a tapped common symptom after recording a tracking event.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.teltanex.chemist.message.entity.SymptomInfo;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.PhoneUtils;

class SymptomItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SymptomEncyclopediaActivityNew activity;

  SymptomItemClickListener(SymptomEncyclopediaActivityNew activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The event label joins the page title and the symptom name; the position indexes symptoms
    // directly, and the web page is titled with the name and opened at a signed URL built from the
    // symptom's id.
    PageTracker.trackEvent(this.activity.activity, "症状百科", this.activity.title + this.activity.symptoms.get(position).symptomName);
    PhoneUtils.startWebPage(this.activity.activity, this.activity.symptoms.get(position).symptomName, ApiUrls.signUrl(ApiUrls.symptomInfoPageUrl, this.activity.symptoms.get(position).symptomId));
  }
}
