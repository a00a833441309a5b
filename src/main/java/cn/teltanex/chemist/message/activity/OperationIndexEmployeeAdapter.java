/*
 * Adapter over the StoreEmployeeList items of OperationIndexActivity, with one row per item. It
 * inflates the monitor_item layout using the activity's context.
 */
package cn.teltanex.chemist.message.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.StoreEmployeeList;

import java.util.List;

class OperationIndexEmployeeAdapter extends BaseAdapter {
	final OperationIndexActivity activity;
	private List<StoreEmployeeList> employees;
	
	public OperationIndexEmployeeAdapter(OperationIndexActivity activity, List list) {
        super();
        this.activity = activity;
		employees = list;
	}

	@Override
	public int getCount() {
		// The list passed in must not be null, because its size is read directly.
		return employees.size();
	}

	@Override
	public Object getItem(int pos) {
		return employees.get(pos);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		// A row is inflated only when no recycled view is offered.
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(activity.context);
			view = inflater.inflate(R.layout.monitor_item, null);
		}

		return view;
	}
}
