/*
 * Toggles one row's check box in DepartmentGoogAdapter and mirrors the change into the adapter's
 * isSelected map and selectNum count, with selections capped at three. The position and holder are
 * fixed when the listener is built. When the last tag is toggled, setSearchVisible on the
 * adapter's context is called with the new state, so checking that tag shows the search part of
 * the hosting screen.
 */
package cn.teltanex.chemist.me.adapter;

import android.view.View;

import cn.teltanex.chemist.pubblico.util.ToastUtils;

class DepartmentGoogClickListener implements View.OnClickListener {

	final DepartmentGoogAdapter adapter;
	final int position;
	final DepartmentGoogHolder holder;

	DepartmentGoogClickListener(DepartmentGoogAdapter adapter, int position, DepartmentGoogHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		// With four tags, positions 0 to 2 land here and position 3 goes to the branch that also
		// toggles search visibility.
		if (position < adapter.departmentTagList.size() - 1) {
			if (holder.checkBox.isChecked()) {
				holder.checkBox.setChecked(false);
				adapter.isSelected.put(position, false);
				adapter.selectNum--;
			} else {
				// If three are already selected, only a toast appears and all state stays
				// unchanged.
				if (adapter.selectNum < 3) {
					holder.checkBox.setChecked(true);
					adapter.isSelected.put(position, true);
					adapter.selectNum++;
				} else {
					ToastUtils.show("最多选择3个科室");
				}
			}
		} else {
			// the last tag also notifies the hosting screen
			if (holder.checkBox.isChecked()) {
				holder.checkBox.setChecked(false);
				adapter.context.setSearchVisible(false);
				adapter.isSelected.put(position, false);
				adapter.selectNum--;
			} else {
				if (adapter.selectNum < 3) {
					holder.checkBox.setChecked(true);
					adapter.context.setSearchVisible(true);
					adapter.isSelected.put(position, true);
					adapter.selectNum++;
				} else {
					ToastUtils.show("最多选择3个科室");
				}
			}
		}
	}

}
