/*
 * Caches the container, name and icon views of one big-office row, so DiseaseBigOfficeAdapter can
 * rebind a recycled row without looking them up again.
 */
package cn.teltanex.chemist.message.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class DiseaseBigOfficeViewHolder
{
    View container;

    TextView nameView;

    ImageView iconView;

    final DiseaseBigOfficeAdapter adapter;

    DiseaseBigOfficeViewHolder(DiseaseBigOfficeAdapter bigOfficeAdapter)
    {
        super();
        adapter = bigOfficeAdapter;
    }
}
