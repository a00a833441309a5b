/*
 * Applies a chosen sort order in MoreEmployeeListActivity. It stores the order index, closes the
 * dropdown and resets the filter bar and all three arrows. Only when the order text differs from
 * the current selectedSection does it update the label, clear the employees and reload them.
 */
package cn.teltanex.chemist.message.activity;

import android.graphics.Color;
import android.view.View;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.OrderListEntity;

class OrderItemClickListener implements View.OnClickListener {
	final MoreEmployeeOrderAdapter adapter;
	final int selectedIndex;
	final int position;
	
	OrderItemClickListener(MoreEmployeeOrderAdapter orderAdapter, int orderIndex, int rowPosition) {
        super();
        adapter = orderAdapter;
        selectedIndex = orderIndex;
        position = rowPosition;
    }

	@Override
	public void onClick(View v) {
		adapter.activity.orderPosition = selectedIndex;
		adapter.activity.dropdownContainer.setVisibility(View.GONE);
		adapter.activity.filterBarLayout.setBackgroundResource(R.drawable.bg_title1_border);
		adapter.activity.areaArrowImage.setImageResource(R.drawable.icon_arrow_down);
		adapter.activity.cityArrowImage.setImageResource(R.drawable.icon_arrow_down);
		adapter.activity.orderArrowImage.setImageResource(R.drawable.icon_arrow_down);

		String order = adapter.orders.get(position).order;
		// Tapping the order that is already selected only closes the dropdown, so the same list is
		// not reloaded.
		if (!order.equals(adapter.activity.selectedSection)) {
			adapter.activity.orderTextView.setText(order);
			adapter.activity.orderTextView.setTextColor(Color.parseColor("#333333"));
			adapter.activity.selectedSection = order;
			// The list is cleared before loadEmployees so that rows from the previous order are
			// not kept.
			adapter.activity.employees.clear();
			adapter.activity.loadEmployees();
			adapter.activity.disableTabs();
		}
	}
}
