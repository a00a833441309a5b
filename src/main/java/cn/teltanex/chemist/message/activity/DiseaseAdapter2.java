/*
 * Lists the diseases of one group inside a DiseaseGroupAdapter row and shows only each disease's
 * name. Rows are recycled through DiseaseViewHolder. Clicks are handled by the
 * DiseaseGroupItemClickListener that the group adapter sets on the inner list.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.DeseaseInfo;
import cn.teltanex.chemist.pubblico.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

class DiseaseAdapter2 extends BaseAdapter {

	final DiseaseEncyclopediaActivityNew activity;
	/**
	 * The constructor replaces this empty list with its argument.
	 */
	List<DeseaseInfo> diseases = new ArrayList<DeseaseInfo>();

	public DiseaseAdapter2(DiseaseEncyclopediaActivityNew activity, List<DeseaseInfo> diseases) {
		super();
		this.activity = activity;
		this.diseases = diseases;
	}

	@Override
	public int getCount() {
		return diseases.size();
	}

	@Override
	public Object getItem(int position) {
		return diseases.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final DiseaseViewHolder holder;
		if (convertView == null) {
			holder = new DiseaseViewHolder(this);
			// Inflated with a null parent, so the root layout params from the layout file are not
			// applied.
			convertView = activity.activity.getLayoutInflater().inflate(R.layout.disease_list_item2, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.disease_group_head);
			convertView.setTag(holder);
		} else {
			holder = (DiseaseViewHolder) convertView.getTag();
		}
		// The name is set when it is non-empty; otherwise the text is cleared.
		if (!StringUtils.isNullOrEmpty(diseases.get(position).diseaseName)) {
			holder.nameView.setText(diseases.get(position).diseaseName);
		} else {
			holder.nameView.setText("");
		}
		return convertView;
	}
}
