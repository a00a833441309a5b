package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.widget.TextView;

/**
 * ViewHolder for items of the common language list in EditCommonLanguageListActivity.
 */
public class ComLanguageViewHolder {

    /**
     * The constructor sets only the adapter. titleText and rootView are assigned after creation.
     */
    final EditCommonLanguageListActivity.ComLanguageListAdapter adapter;
    TextView titleText;
    View rootView;

    /**
     * Creates a new ComLanguageViewHolder.
     *
     * @param adapter the parent ComLanguageListAdapter
     */
    public ComLanguageViewHolder(EditCommonLanguageListActivity.ComLanguageListAdapter adapter) {
        this.adapter = adapter;
    }
}
