/*
 * Shows the disease encyclopedia as groups, each with a heading and an inner ListView of its
 * diseases. Every bind builds a new DiseaseAdapter2 for the group's list. It also builds a
 * DiseaseGroupItemClickListener that remembers the group position, so a tap in an inner list can
 * find the disease by group and row.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.OtherDeseaseInfo;
import cn.teltanex.chemist.pubblico.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

class DiseaseGroupAdapter extends BaseAdapter {

	final DiseaseEncyclopediaActivityNew activity;
	List<OtherDeseaseInfo> items = new ArrayList<OtherDeseaseInfo>();

	public DiseaseGroupAdapter(DiseaseEncyclopediaActivityNew activity, List<OtherDeseaseInfo> items) {
		super();
		this.activity = activity;
		this.items = items;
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
		final DiseaseGroupViewHolder holder;
		if (convertView == null) {
			holder = new DiseaseGroupViewHolder(this);
			convertView = activity.activity.getLayoutInflater().inflate(R.layout.disease_list_item1, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.disease_group_head);
			holder.listView = (ListView) convertView.findViewById(R.id.disease_list);
			convertView.setTag(holder);
		} else {
			holder = (DiseaseGroupViewHolder) convertView.getTag();
		}
		if (!StringUtils.isNullOrEmpty(items.get(position).head)) {
			// Headings are shown upper-cased; e.g. a head of "a" displays as "A".
			String title = items.get(position).head.toUpperCase();
			holder.titleView.setText(title);
		} else {
			holder.titleView.setText("");
		}
		// A null or empty disease list clears the adapter and listener, so a recycled row does not
		// keep showing or opening the previous group's diseases.
		if (items.get(position).diseaseList != null && items.get(position).diseaseList.size() > 0) {
			DiseaseAdapter2 adapter = new DiseaseAdapter2(activity, items.get(position).diseaseList);
			holder.listView.setAdapter(adapter);
			// Passes the outer position because the inner list's onItemClick reports only the row
			// within the group.
			holder.listView.setOnItemClickListener(new DiseaseGroupItemClickListener(this, position));
		} else {
			holder.listView.setAdapter(null);
			holder.listView.setOnItemClickListener(null);
		}

		return convertView;
	}
}
