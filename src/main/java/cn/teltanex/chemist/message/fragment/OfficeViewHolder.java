/*
 * Caches the name TextView of one office row; OfficeListAdapter stores it as the row view's tag.
 */
package cn.teltanex.chemist.message.fragment;

import android.widget.TextView;

class OfficeViewHolder {
    final OfficeListAdapter adapter;
    TextView nameView;

    OfficeViewHolder(final OfficeListAdapter officeListAdapter) {
        this.adapter = officeListAdapter;
    }
}
