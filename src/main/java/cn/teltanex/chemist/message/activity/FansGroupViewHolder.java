/*
 * Holds the avatar, divider, group header and name views of one fan row. FansGroupAdapter creates
 * it and stores it as the row's tag.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.widget.TextView;

import cn.teltanex.chemist.pubblico.view.CircleImageView;

class FansGroupViewHolder {
    final FansGroupAdapter adapter;
    CircleImageView avatar;
    View divider;
    TextView groupView;
    TextView nameView;

    FansGroupViewHolder(FansGroupAdapter adapter) {
        this.adapter = adapter;
    }
}
