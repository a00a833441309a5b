/*
 * Holds the views of one filtered-list post row so the adapter and its listeners can reach them
 * directly. CommunityFilterDiggCallback reaches collectIcon through this holder to swap the
 * collect image.
 */
package cn.teltanex.chemist.community.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltanex.chemist.pubblico.view.CircleImageView;

class CommunityFilterViewHolder {
    /**
     * Adapter that created this holder, set once at construction.
     */
    final CommunityListFilterAdapter owner;

    TextView diggCountText;
    TextView commentCountText;
    TextView shareCountText;
    TextView nameText;
    TextView timeText;
    TextView tagText;
    TextView contentText;
    CircleImageView avatar;
    ImageView diggIcon;
    ImageView commentIcon;
    ImageView shareIcon;
    ImageView collectIcon;
    ImageView vipIcon;
    View divider;
    View diggLayout;
    View commentLayout;
    View shareLayout;
    View collectLayout;
    View moreLayout;

    CommunityFilterViewHolder(CommunityListFilterAdapter owner) {
        this.owner = owner;
    }
}
