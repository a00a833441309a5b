/*
 * Holds the views of one list row built by an AddTagAdapter: a check box, a frame, an icon, a name
 * text and two layouts.
 */
package cn.teltanex.chemist.message.activity;

import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class DrugItemViewHolder {
    /**
     * The adapter that created this holder.
     */
    final AddTagAdapter host;
    CheckBox checkBox;
    FrameLayout frame;
    ImageView icon;
    RelativeLayout layout;
    TextView nameView;
    RelativeLayout bottomLayout;

    DrugItemViewHolder(AddTagAdapter addTagAdapter) {
        host = addTagAdapter;
    }
}
