/*
 * Shows tag search results as a list of names framed by hash signs, e.g. a tag named cold appears
 * as #cold#.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.TagList;

import java.util.List;

class SearchTagListAdapter extends BaseAdapter
{
    private List<TagList> tags;

    final SearchTagActivity activity;

    public SearchTagListAdapter(SearchTagActivity activity, List<TagList> tags)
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
        // A new row is inflated on every call and convertView is not reused; rows read the list
        // passed in, which the result callback builds from the activity's allTags.
        View itemView = activity.getLayoutInflater().inflate(R.layout.listitem_base_result, null);
        ((TextView) itemView.findViewById(R.id.txt_name)).setText(new StringBuilder("#").append(tags.get(position).tagName).append("#").toString());
        return itemView;
    }
}
