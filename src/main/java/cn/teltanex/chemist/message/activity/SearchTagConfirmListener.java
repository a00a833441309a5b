/*
 * Finishes the tag search screen with an OK result that reports how the selection changed compared
 * with the tags chosen before it opened.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Intent;
import android.view.View;

import cn.teltanex.chemist.message.entity.TagList;

import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

class SearchTagConfirmListener
        implements View.OnClickListener
{
    final SearchTagActivity activity;

    SearchTagConfirmListener(SearchTagActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent();
        // Tags selected now but not in chosenTags are the additions; e.g. chosen [A, B] and
        // selected [B, C] give [C].
        ArrayList addedTags = new ArrayList();
        int i = 0;
        while (i < this.activity.selectedTags.size())
        {
            if (!this.activity.chosenTags.contains(this.activity.selectedTags.get(i))) {
                addedTags.add(this.activity.selectedTags.get(i));
            }
            i += 1;
        }
        // Every previously chosen tag maps by name to whether it is still selected; the example
        // above gives {A: false, B: true}. Two tags with the same name share one key, and the
        // later one wins.
        HashMap oldSelectState = new HashMap();
        i = 0;
        while (i < this.activity.chosenTags.size())
        {
            if (this.activity.selectedTags.contains(this.activity.chosenTags.get(i))) {
                oldSelectState.put(this.activity.chosenTags.get(i).tagName, Boolean.valueOf(true));
            } else {
                oldSelectState.put(this.activity.chosenTags.get(i).tagName, Boolean.valueOf(false));
            }
            i += 1;
        }
        LogUtils.e("==" + addedTags);
        // The receiving screen reads these two extra keys; setResult is called before finish so
        // the result is delivered with the close.
        intent.putExtra("choosedTag", addedTags);
        intent.putExtra("oldSelectState", oldSelectState);
        this.activity.setResult(-1, intent);
        this.activity.finish();
    }
}
