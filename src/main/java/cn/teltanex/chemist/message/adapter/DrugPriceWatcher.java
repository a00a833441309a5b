/*
 * After every edit to a price field, parses the text as a float, formats it with the adapter's
 * formatNum, stores it on the bound DrugList entry and reports it with the row position to the
 * adapter callback.
 */
package cn.teltanex.chemist.message.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import cn.teltanex.chemist.message.entity.DrugList;

class DrugPriceWatcher implements TextWatcher {

	final EditDrugListAdapter adapter;
	final DrugList drug;
	final int position;

	DrugPriceWatcher(EditDrugListAdapter adapter, DrugList drug, int position) {
		this.adapter = adapter;
		this.drug = drug;
		this.position = position;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		try {
			// Empty or non-numeric text throws here; the catch block then clears the stored price
			// and reports an empty string, so entry and callback stay in step.
			float price = Float.parseFloat(s.toString());
			drug.setDrugPrice(adapter.formatNum.format(price).toString());
			adapter.callback.onDrugPriceChanged(position, adapter.formatNum.format(price).toString());
		} catch (Exception e) {
			e.printStackTrace();
			drug.setDrugPrice("");
			adapter.callback.onDrugPriceChanged(position, "");
		}
	}
}
