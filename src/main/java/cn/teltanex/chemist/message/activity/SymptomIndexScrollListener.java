/*
 * Scrolls the symptom page to the section whose head matches the letter picked in the index.
 */
package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.message.entity.OtherSymptomInfo;
import cn.teltanex.chemist.pubblico.util.DensityUtil;
import cn.teltanex.chemist.pubblico.view.LetterSelectListener;

class SymptomIndexScrollListener
  implements LetterSelectListener
{
  final SymptomEncyclopediaActivityNew activity;

  SymptomIndexScrollListener(SymptomEncyclopediaActivityNew activity)
  {
    this.activity = activity;
  }

  @Override
  public void onLetterSelected(String letter)
  {
    int k = 0;
    while (k < this.activity.otherSymptoms.size())
    {
      // Heads are compared with the lowercased letter; the loop does not stop at a match, so the
      // last matching section sets the final scroll position.
      if (this.activity.otherSymptoms.get(k).head.equals(letter.toLowerCase()))
      {
        int earlierRows = 0;
        int i = 0;
        while (i < k)
        {
          earlierRows += this.activity.otherSymptoms.get(i).symptomList.size();
          ++i;
        }
        double offset;
        // The dp offset adds 44.5 for every row above the section and 27.5 for each earlier
        // section, plus 61 when common symptoms are shown or 30.5 otherwise. E.g. 4 common
        // symptoms, k = 2 and earlier sections of 3 and 5 rows give (4 + 8) * 44.5 + 2 * 27.5 + 61
        // = 650 dp, converted to pixels before scrolling.
        if ((this.activity.symptoms != null) && (this.activity.symptoms.size() > 0))
          offset = (this.activity.symptoms.size() + earlierRows) * 44.5D + k * 27.5D + 61.0D;
        else
          offset = earlierRows * 44.5D + k * 27.5D + 30.5D;
        this.activity.scrollView.scrollTo(0, DensityUtil.dip2px(this.activity.activity, (float)offset));
      }
      ++k;
    }
  }
}
