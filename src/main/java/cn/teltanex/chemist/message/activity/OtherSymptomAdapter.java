/*
 * Adapts a list of OtherSymptomInfo groups for a ListView. Each row shows the group's head in
 * upper case above a nested ListView of its symptoms. Each row view stores an
 * OtherSymptomViewHolder through setTag and reuses it when the row is recycled. Each bind gives
 * the nested list a new SymptomAdapter and a SymptomItemClickListener2 tied to that row's
 * position, or clears both when the group has no symptoms. Layouts are inflated through the
 * activity's activity field.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.OtherSymptomInfo;
import cn.teltanex.chemist.pubblico.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

class OtherSymptomAdapter extends BaseAdapter {

	/**
	 * The default empty list is replaced by the constructor argument, and the given list is used
	 * as is.
	 */
	List<OtherSymptomInfo> items = new ArrayList<OtherSymptomInfo>();
	final SymptomEncyclopediaActivityNew activity;

	/**
	 * The raw List parameter is assigned without a type check. Elements that are not
	 * OtherSymptomInfo fail only when a row is bound.
	 */
	public OtherSymptomAdapter(SymptomEncyclopediaActivityNew activity, List list) {
		this.activity = activity;
		items = list;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		OtherSymptomViewHolder holder;
		// A null convertView means a new row, so the layout is inflated and its views are cached
		// in a holder. Otherwise the cached holder is read back from the tag.
		if (convertView == null) {
			holder = new OtherSymptomViewHolder(this);
			// The layout is inflated with a null parent, so root layout parameters from the XML
			// are not applied against the list.
			convertView = activity.activity.getLayoutInflater().inflate(
					R.layout.other_symptom_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.symptom_title_view);
			holder.symptomListView = (ListView) convertView
					.findViewById(R.id.other_symptom_list);
			convertView.setTag(holder);
		} else {
			holder = (OtherSymptomViewHolder) convertView.getTag();
		}

		// A null or empty head clears whatever title text the row already has.
		if (!StringUtils.isNullOrEmpty(items.get(position).head)) {
			// For example, a head of "a" shows as "A".
			String head = items.get(position).head.toUpperCase();
			holder.titleView.setText(head);
		} else {
			holder.titleView.setText("");
		}

		if (items.get(position).symptomList != null
				&& items.get(position).symptomList.size() > 0) {

			// A new SymptomAdapter is built on every bind, so the nested list always reflects the
			// current group even on a recycled row.
			SymptomAdapter adapter = new SymptomAdapter(activity,
					items.get(position).symptomList);
			holder.symptomListView.setAdapter(adapter);
			// The listener captures this row's position, which it uses to find the group whose
			// symptom was tapped.
			holder.symptomListView.setOnItemClickListener(new SymptomItemClickListener2(this, position));
		} else {
			// Clearing the adapter and listener stops a recycled row from showing or acting on the
			// previous group's symptoms.
			holder.symptomListView.setAdapter(null);
			holder.symptomListView.setOnItemClickListener(null);
		}

		return convertView;
	}
}
