/*
 * Removes a tapped tag from the selected tags, then applies the same confirm-button and grid rules
 * as SearchTagItemClickListener.
 */
package cn.teltanex.chemist.message.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

class SearchTagSelectedRemoveListener
  implements AdapterView.OnItemClickListener
{
  final SearchTagActivity activity;

  SearchTagSelectedRemoveListener(SearchTagActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The position indexes selectedTags directly, so rows must follow that list's order; once the
    // last tag is removed, the confirm text dims and the grid hides.
    this.activity.selectedTags.remove(position);
    this.activity.selectedAdapter.notifyDataSetChanged();
    if (this.activity.selectedTags.size() == 0)
    {
      this.activity.confirmText.setTextColor(Color.parseColor("#66ffffff"));
      this.activity.confirmText.setClickable(false);
      this.activity.selectedGrid.setVisibility(8);
    }
    else
    {
      this.activity.confirmText.setTextColor(Color.parseColor("#ffffff"));
      this.activity.confirmText.setClickable(true);
      this.activity.selectedGrid.setVisibility(0);
    }
  }
}
