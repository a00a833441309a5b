/*
 * Adapts a list of SymptomInfo items for a ListView, one name per row. Rows are inflated through
 * the activity's activity field and reused through a SymptomViewHolder2 stored with setTag.
 * OtherSymptomAdapter builds one of these for each group's nested list.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.SymptomInfo;
import cn.teltanex.chemist.pubblico.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

class SymptomAdapter extends BaseAdapter {

	List<SymptomInfo> symptoms = new ArrayList<SymptomInfo>();
	final SymptomEncyclopediaActivityNew activity;

	/**
	 * The given list replaces the default empty one without being copied, so changes the caller
	 * makes to it appear here after the next notify.
	 */
	public SymptomAdapter(SymptomEncyclopediaActivityNew activity, List<SymptomInfo> list) {
		this.activity = activity;
		symptoms = list;
	}

	@Override
	public int getCount() {
		return symptoms.size();
	}

	@Override
	public Object getItem(int position) {
		return symptoms.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SymptomViewHolder2 holder;
		// New rows inflate the layout and cache the name view. Recycled rows read the cached
		// holder from the tag.
		if (convertView == null) {
			holder = new SymptomViewHolder2(this);
			// Passing null as the parent leaves the inflated root without parent-specific layout
			// parameters.
			convertView = activity.activity.getLayoutInflater().inflate(R.layout.symptom_item, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.symptom_title_view);
			convertView.setTag(holder);
		} else {
			holder = (SymptomViewHolder2) convertView.getTag();
		}

		// A null or empty name clears the row's existing text.
		if (!StringUtils.isNullOrEmpty(symptoms.get(position).symptomName)) {
			holder.nameView.setText(symptoms.get(position).symptomName);
		} else {
			holder.nameView.setText("");
		}

		return convertView;
	}
}
