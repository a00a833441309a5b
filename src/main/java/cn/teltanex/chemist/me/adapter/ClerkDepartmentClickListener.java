/*
 * Toggles one row's check box in ClerkDepartmentAdapter and keeps the adapter's isSelected map and
 * selectNum count in step with it. It allows at most three picks at a time. Each listener is bound
 * at construction to one position and one holder, and it writes straight into the adapter's
 * fields. Tapping the final tag also calls setOtherSectionVisible on the adapter's context with
 * the new checked state.
 */
package cn.teltanex.chemist.me.adapter;

import android.view.View;

import cn.teltanex.chemist.pubblico.util.ToastUtils;

class ClerkDepartmentClickListener implements View.OnClickListener {

	final ClerkDepartmentAdapter adapter;
	final int position;
	final ClerkDepartmentHolder holder;

	ClerkDepartmentClickListener(ClerkDepartmentAdapter adapter, int position, ClerkDepartmentHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		// size() - 1 is the index of the last tag, so with five tags, positions 0 to 3 take this
		// branch and position 4 takes the else branch.
		if (position < adapter.departmentTagList.size() - 1) {
			if (holder.checkBox.isChecked()) {
				holder.checkBox.setChecked(false);
				adapter.isSelected.put(position, false);
				adapter.selectNum--;
			} else {
				// Selecting is refused once three tags are chosen: a toast is shown and neither
				// the check box nor the count changes.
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
				adapter.context.setOtherSectionVisible(false);
				adapter.isSelected.put(position, false);
				adapter.selectNum--;
			} else {
				if (adapter.selectNum < 3) {
					holder.checkBox.setChecked(true);
					adapter.context.setOtherSectionVisible(true);
					adapter.isSelected.put(position, true);
					adapter.selectNum++;
				} else {
					ToastUtils.show("最多选择3个科室");
				}
			}
		}
	}

}
