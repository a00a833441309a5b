/*
 * Adds a tapped search result to the activity's selected tags, up to 14, then updates the confirm
 * button and the selected-tags grid to match the selection size.
 */
package cn.teltanex.chemist.message.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import cn.teltanex.chemist.message.entity.TagList;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

class SearchTagItemClickListener
        implements AdapterView.OnItemClickListener
{
    final SearchTagActivity activity;

    SearchTagItemClickListener(SearchTagActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // At 14 tags nothing is added and a toast states the limit, so the list never grows past
        // 14.
        if (this.activity.selectedTags.size() < 14) {
            int alreadySelected = 0;
            int i = 0;
            // The loop checks every selected tag for one with the same name; once i reaches the
            // end it adds the tapped tag only if none matched, refreshes the grid and exits. E.g.
            // with [A, B] selected, tapping B leaves the list unchanged.
            for (;;) {
                if (i < this.activity.selectedTags.size()) {
                    if (this.activity.selectedTags.get(i).tagName.equals(this.activity.allTags.get(position).tagName))
                        alreadySelected = 1;

                }
                else {
                    if (alreadySelected == 0)
                        this.activity.selectedTags.add(this.activity.allTags.get(position));
                    this.activity.selectedAdapter.notifyDataSetChanged();
                    break;
                }
                i += 1;
            }
        } else {
            ToastUtils.show("标签最多勾选14个");
        }
        // An empty selection dims the confirm text to translucent white, makes it unclickable and
        // hides the grid; otherwise the text is full white, clickable and the grid shown.
        if (this.activity.selectedTags.size() == 0)
        {
            this.activity.confirmText.setTextColor(Color.parseColor("#66ffffff"));
            this.activity.confirmText.setClickable(false);
            this.activity.selectedGrid.setVisibility(8);
            return;
        }
        this.activity.confirmText.setTextColor(Color.parseColor("#ffffff"));
        this.activity.confirmText.setClickable(true);
        this.activity.selectedGrid.setVisibility(0);
    }
}
