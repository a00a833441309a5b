/*
 * Holds the views of one community list post row so the adapter and its listeners can reach them
 * directly. CommunityDiggCallback reaches collectIcon through this holder to swap the collect
 * image.
 */
package cn.teltanex.chemist.community.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltanex.chemist.pubblico.view.CircleImageView;

class CommunityViewHolder {
    /**
     * Adapter that created this holder, set once at construction.
     */
    final CommunityListAdapter owner;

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

    CommunityViewHolder(CommunityListAdapter owner) {
        this.owner = owner;
    }
}
