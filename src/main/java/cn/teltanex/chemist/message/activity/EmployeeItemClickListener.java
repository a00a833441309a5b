/*
 * Starts a chat with the store employee tapped in DrugDetailActivity's list. It finds the employee
 * by row position in employeeData and passes the employee's uid with a fixed "0" argument.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cn.teltanex.chemist.message.entity.StoreEmployeeList;
import cn.teltanex.chemist.pubblico.util.PhoneUtils;

class EmployeeItemClickListener implements OnItemClickListener {

	final DrugDetailActivity activity;

	EmployeeItemClickListener(DrugDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		PhoneUtils.startChat(activity.context,
				activity.employeeData.get(position).uid, "0");
	}
}
