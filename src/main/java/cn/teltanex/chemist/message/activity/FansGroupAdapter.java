/*
 * Feeds a list view of store fans with an avatar and a name for each fan. The first fan of each
 * group also gets a group header and a divider. Rows are read straight from the list passed in, so
 * changes to that list appear once the adapter is notified. Group membership depends only on the
 * first character of each fan's group. findGroupPosition returns the first index with that
 * character and serves both the row headers and the letter index.
 */
package cn.teltanex.chemist.message.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.StoreFans;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;
import cn.teltanex.chemist.pubblico.view.CircleImageView;

import java.util.List;

class FansGroupAdapter extends BaseAdapter {
    final EveryFansGroupActivity activity;
    /**
     * The list passed to the constructor, used as is: getCount and every row read from it
     * directly.
     */
    private List<StoreFans> fans;

    public FansGroupAdapter(EveryFansGroupActivity ev, List<StoreFans> list) {
        activity = ev;
        fans = list;
    }

    @Override
    public int getCount() {
        return this.fans.size();
    }

    public StoreFans getFansAt(int position) {
        return this.fans.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getFansAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so ids change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        FansGroupViewHolder holder;
        // A new row inflates layout_store_fans_item and stores its holder as the view tag. A
        // recycled row gets its holder back from that tag.
        if (view == null) {
            holder = new FansGroupViewHolder(this);
            LayoutInflater inflater = (LayoutInflater) activity.context.getSystemService("layout_inflater");
            view = inflater.inflate(R.layout.layout_store_fans_item, null);
            holder.avatar = (CircleImageView) view.findViewById(R.id.avatar_iv);
            holder.nameView = (TextView) view.findViewById(R.id.name_tv);
            holder.groupView = (TextView) view.findViewById(R.id.group_tv);
            holder.divider = view.findViewById(R.id.divider_view);
            view.setTag(holder);
        } else {
            holder = (FansGroupViewHolder) view.getTag();
        }
        // Show the group header only on the first item of each group
        if (position == findGroupPosition(groupCharAt(position))) {
            holder.groupView.setVisibility(View.VISIBLE);
            holder.groupView.setText(this.fans.get(position).getGroup());
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.groupView.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        }
        if (this.fans != null && this.fans.size() > 0) {
            ImageLoader2.displayImage(
                activity.context,
                holder.avatar,
                this.fans.get(position).getAvatar(),
                R.drawable.customer_default_head_portrait,
                R.drawable.customer_default_head_portrait
            );
            holder.nameView.setText(this.fans.get(position).getFansName());
        }
        return view;
    }

    public int groupCharAt(int position) {
        // Returns the char as an int code. An empty group string throws
        // StringIndexOutOfBoundsException.
        return this.fans.get(position).getGroup().charAt(0);
    }

    public int findGroupPosition(int groupCharAt) {
        // Scans from the top on every call, so each getView does work that grows with the list
        // size. Returns -1 when no group starts with the character.
        for (int i = 0; i < getCount(); i++) {
            if (this.fans.get(i).getGroup().charAt(0) == groupCharAt) {
                return i;
            }
        }
        return -1;
    }
}
