/*
 * On each tap, writes a check box's state into its bound drug entry, so the selection lives in the
 * data and not in a recycled row.
 */
package cn.teltanex.chemist.message.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

import cn.teltanex.chemist.message.entity.DrugList;

class DrugCheckChangeListener implements OnClickListener {

	final ChooseDrugAdapter adapter;
	final DrugList drug;

	DrugCheckChangeListener(ChooseDrugAdapter adapter, DrugList drug) {
		this.adapter = adapter;
		this.drug = drug;
	}

	@Override
	public void onClick(View v) {
		// CompoundButton toggles before it calls click listeners, so isChecked already gives the
		// new state.
		CheckBox c = (CheckBox) v;
		drug.setCheck(c.isChecked());
	}
}
