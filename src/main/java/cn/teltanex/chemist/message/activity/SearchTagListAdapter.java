package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.TagList;

import java.util.List;

/**
 * Shows each tag wrapped in hash signs, e.g. "cold" appears as "#cold#".
 */
class SearchTagListAdapter extends BaseAdapter
{
    private List<TagList> tags;

    final SearchTagActivity activity;

    public SearchTagListAdapter(SearchTagActivity paramSearchTagActivity, List<TagList> paramList)
    {
        this.activity = paramSearchTagActivity;
        this.tags = paramList;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int paramInt) {
        return tags.get(paramInt);
    }

    @Override
    public long getItemId(int paramInt) {
        return paramInt;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        // A new row is inflated on every call; convertView is not reused.
        View itemView = activity.getLayoutInflater().inflate(R.layout.listitem_base_result, null);
        ((TextView) itemView.findViewById(R.id.txt_name)).setText(new StringBuilder("#").append(tags.get(paramInt).tagName).append("#").toString());
        return itemView;
    }
}
