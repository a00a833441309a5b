/*
 * Applies a department pick. On every tap it stores the tapped position in sectionPosition, closes
 * the drop-down and resets the tab arrows. Only when the name differs from the current
 * departmentName does it show the name in the store label, clear the employee list, reload it and
 * disable the tabs, which StoreListCallback enables again after the reply.
 */
package cn.teltanex.chemist.message.activity;

import android.graphics.Color;
import android.view.View;

import cn.teltanex.chemist.R;

class SectionClickListener implements View.OnClickListener{
  final SectionAdapter owner ;
  final int position ;
	SectionClickListener(SectionAdapter owner , int position){
		this.owner = owner ;
		this.position = position ;
		
	}
	@Override
	public void onClick(View v) {
		owner.activity.sectionPosition = position;
		owner.activity.dropdownContainer.setVisibility(View.GONE);
		owner.activity.filterBarLayout
				.setBackgroundResource(R.drawable.filter_bar_border);
		owner.activity.areaArrowImage
				.setImageResource(R.drawable.talk_top_tab_arrows);
		owner.activity.cityArrowImage
				.setImageResource(R.drawable.talk_top_tab_arrows);
		owner.activity.orderArrowImage
				.setImageResource(R.drawable.talk_top_tab_arrows);

		String sectionsName = owner.sections.get(position).sectionsName;

		String departmentName = owner.sections.get(position).sectionsName;
		if (!departmentName.equals(owner.activity.departmentName)) {
			
			owner.activity.storeTextView.setText(departmentName);
			owner.activity.storeTextView.setTextColor(Color.parseColor("#333333"));
			owner.activity.departmentName=departmentName;
			
			owner.activity.employees.clear();
			owner.activity.loadEmployees();
			owner.activity.disableTabs();
		
		}

		
	}

}
