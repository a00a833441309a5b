package cn.teltanex.chemist.message.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltanex.chemist.R;

/**
 * Grid adapter for the employee's tags. It reads activity.tags live, so the grid reflects whatever
 * list the activity currently holds.
 */
public class EmployeeDetailActivity$EmployeeTagAdapter extends BaseAdapter {
	
	final EmployeeDetailActivity activity;

	public EmployeeDetailActivity$EmployeeTagAdapter(EmployeeDetailActivity employeeDetailActivity) {
		this.activity = employeeDetailActivity;
	}

	@Override
	public int getCount() {
		return activity.tags.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EmployeeTagViewHolder numViewHolder;
		if (convertView == null) {
			// Inflated only when there is no recycled view; the holder is cached in the view tag.
			convertView = LayoutInflater.from(activity.context).inflate(R.layout.item_employee_tag_grid, null);
			
			numViewHolder = new EmployeeTagViewHolder(this);
			numViewHolder.nameView = (TextView) convertView.findViewById(R.id.name_text);
			convertView.setTag(numViewHolder);
		} else {
			numViewHolder = (EmployeeTagViewHolder) convertView.getTag();
		}
		// Counts are parsed as floats, so "100.0" also counts. At 100 or more the tag shows
		// "(99+)", e.g. "150" gives "Name(99+)" and "42" gives "Name(42)". A non-numeric count
		// throws.
		if (Float.parseFloat(activity.tags.get(position).getSelect_count()) >= 100) {
			numViewHolder.nameView.setText(activity.tags.get(position).getTagName() + "(99+)");
		} else {
			numViewHolder.nameView.setText(activity.tags.get(position).getTagName() + "(" + activity.tags.get(position).getSelect_count() + ")");
		}

		// Background and color are set on every bind, so recycled views always look the same.
		numViewHolder.nameView.setBackgroundResource(R.drawable.detail_tag_back);
		numViewHolder.nameView.setTextColor(Color.parseColor("#ff9900"));
		return convertView;
	}

}
