/*
 * Shows the sub-types of the selected category in DrugClassifyActivity by name only.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.TwoType;

import java.util.List;

class SubClassAdapter extends BaseAdapter {

	final DrugClassifyActivity activity;
	List<TwoType> subClasses;

	public SubClassAdapter(DrugClassifyActivity activity, List<TwoType> subClasses) {
		super();
		this.activity = activity;
		this.subClasses = subClasses;
	}

	@Override
	public int getCount() {
		// Counts activity.twoTypes while getView reads subClasses. ClassifyCallback passes that
		// same list as subClasses, and ClassifyClickListener clears and refills it in place, so
		// the two stay in step and notifyDataSetChanged is enough to show a new category.
		return activity.twoTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.twoTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubClassViewHolder holder;
		if (convertView == null) {
			holder = new SubClassViewHolder(this);
			convertView = activity.activity.getLayoutInflater().inflate(R.layout.drug_class_item2, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.class_name);
			convertView.setTag(holder);
		} else {
			holder = (SubClassViewHolder) convertView.getTag();
		}

		holder.nameView.setText(subClasses.get(position).className);

		return convertView;
	}
}
