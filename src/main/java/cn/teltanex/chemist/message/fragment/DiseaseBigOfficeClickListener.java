/*
 * Handles a tap on a big-office row. When the tapped position differs from
 * fragment.selectedPosition, it records the position, marks it checked and redraws the big-office
 * list. It then replaces officeList with that office's small offices and refreshes the office
 * adapter.
 */
package cn.teltanex.chemist.message.fragment;

import android.graphics.Color;
import android.view.View;

class DiseaseBigOfficeClickListener implements android.view.View.OnClickListener
{
    final int position;

    final DiseaseBigOfficeAdapter adapter;

    DiseaseBigOfficeClickListener(DiseaseBigOfficeAdapter bigOfficeAdapter, int i)
    {
        super();
        adapter = bigOfficeAdapter;
        position = i;
    }

    @Override
    public void onClick(View v)
    {
        // Tapping the office that is already selected does nothing, so the same small-office list
        // is not rebuilt.
        if (adapter.fragment.selectedPosition != position)
        {
            adapter.fragment.selectedPosition = position;

            // The background is set at once for immediate feedback; notifyDataSetChanged then
            // rebinds every row from checkedStates.
            v.setBackgroundColor(Color.WHITE);

            adapter.fragment.setChecked(adapter.fragment.checkedStates, position, true);

            adapter.notifyDataSetChanged();
            adapter.fragment.officeList.clear();

            adapter.fragment.officeList.addAll(adapter.bigOffices.get(position).smallOfficeList);

            adapter.fragment.officeAdapter.notifyDataSetChanged();

        }
    }
}
