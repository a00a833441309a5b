/*
 * On a tap of any big-office row other than fragment.selectedPosition, stores the new position and
 * marks it in selectedStates through selectItem. It then redraws the big-office list and replaces
 * the fragment's smallOffices contents with the tapped office's small offices before notifying
 * smallOfficeAdapter.
 */
package cn.teltanex.chemist.message.fragment;

import android.graphics.Color;
import android.view.View;

class SymptomBigOfficeClickListener implements android.view.View.OnClickListener
{
    final int position;

    final SymptomBigOfficeAdapter adapter;

    SymptomBigOfficeClickListener(SymptomBigOfficeAdapter adapter, int i)
    {
        super();
        this.adapter = adapter;
        position = i;
    }

    @Override
    public void onClick(View v)
    {
        // Re-tapping the selected row does nothing, which skips rebuilding the same small-office
        // list.
        if (adapter.fragment.selectedPosition != position)
        {
            adapter.fragment.selectedPosition = position;

            v.setBackgroundColor(Color.WHITE);

            adapter.fragment.selectItem(adapter.fragment.selectedStates, position, true);

            adapter.notifyDataSetChanged();

            // Clearing and refilling in place keeps smallOfficeAdapter bound to the same list
            // object.
            adapter.fragment.smallOffices.clear();

            adapter.fragment.smallOffices.addAll(adapter.bigOfficeList.get(position).smallOfficeList);

            adapter.fragment.smallOfficeAdapter.notifyDataSetChanged();

        }

    }
}
