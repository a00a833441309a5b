/*
 * Caches the container, name and icon views of one big-office row, so SymptomBigOfficeAdapter can
 * rebind recycled rows without new lookups.
 */
package cn.teltanex.chemist.message.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class SymptomBigOfficeViewHolder
{
    View container;

    TextView nameView;

    ImageView iconView;

    final SymptomBigOfficeAdapter adapter;

    SymptomBigOfficeViewHolder(SymptomBigOfficeAdapter symptomBigOfficeAdapter)
    {
        super();
        adapter = symptomBigOfficeAdapter;
    }
}
