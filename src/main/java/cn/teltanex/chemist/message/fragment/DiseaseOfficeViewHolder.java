/*
 * Holds the name view of one small-office row, so DiseaseOfficeAdapter can relabel recycled rows
 * without another lookup.
 */
package cn.teltanex.chemist.message.fragment;

import android.widget.TextView;

class DiseaseOfficeViewHolder
{
    TextView nameView;

    final DiseaseOfficeAdapter adapter;

    DiseaseOfficeViewHolder(DiseaseOfficeAdapter officeAdapter)
    {
        super();
        adapter = officeAdapter;
    }
}
