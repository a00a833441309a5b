/*
 * Bridges a number-input widget to the drug list: each new quantity is stored in the bound
 * DrugList entry, then reported with the row position to the adapter's EditDrugCallback.
 */
package cn.teltanex.chemist.message.adapter;

import cn.teltanex.chemist.message.entity.DrugList;
import cn.teltanex.chemist.pubblico.view.NumberInputListener;

class DrugNumChangeListener implements NumberInputListener {

	final EditDrugListAdapter adapter;
	final DrugList drug;
	final int position;

	DrugNumChangeListener(EditDrugListAdapter adapter, DrugList drug, int position) {
		this.adapter = adapter;
		this.drug = drug;
		this.position = position;
	}

	@Override
	public void onNumberChanged(String number) {
		drug.setDrugNum(number);
		adapter.callback.onDrugNumChanged(position, number);
	}
}
