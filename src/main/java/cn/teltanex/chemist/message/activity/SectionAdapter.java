/*
 * Feeds the department drop-down. Each row shows a section name, with a white background and the
 * highlight color when its sectionChecked flag is set, and gray otherwise. Taps go to a
 * SectionClickListener for the row's position. Rows reuse the item_department layout and are
 * recycled through a SectionViewHolder kept as the view's tag.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.SectionsListEntity;

import java.util.ArrayList;

class SectionAdapter extends BaseAdapter {
	final MoreEmployeeListActivity activity;
	ArrayList<SectionsListEntity> sections;

	private Context context;

	private LayoutInflater inflater;

	public SectionAdapter(MoreEmployeeListActivity activity ,Context context,
			ArrayList<SectionsListEntity> sections) {
		this.activity = activity ;
		this.context = context;
		this.sections = sections;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return sections == null ? 0 : sections.size();
	}

	@Override
	public Object getItem(int position) {
		return sections.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SectionViewHolder viewHolder = null;
		// New rows are inflated and looked up once; recycled rows take their holder from the tag.
		if (convertView == null) {
			viewHolder = new SectionViewHolder(this);
			convertView = inflater.inflate(R.layout.item_department, null);

			viewHolder.sectionText = (TextView) convertView
					.findViewById(R.id.departmentName);
			viewHolder.sectionView = convertView
					.findViewById(R.id.listViewContainer);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SectionViewHolder) convertView.getTag();
		}
		String sectionsName = sections.get(position).sectionsName;
		viewHolder.sectionText.setText(sectionsName);
		// sectionChecked is indexed like sections, which ProvinceListCallback sizes after adding
		// the leading 全部科室 entry.
		final Boolean isSelect = activity.sectionChecked.get(position);

		// The listener is set on each bind so a recycled row reports its current position.
		viewHolder.sectionView.setOnClickListener(new SectionClickListener(this,position));

		if (isSelect) {
			viewHolder.sectionView.setBackgroundColor(Color.WHITE);
			viewHolder.sectionText.setTextColor(activity.getResources()
					.getColor(R.color.drop_down_menu));
		} else {
			viewHolder.sectionView.setBackgroundColor(Color
					.parseColor("#f4f4f4"));
			viewHolder.sectionText.setTextColor(activity.getResources()
					.getColor(R.color.black_style1));
		}

		return convertView;
	}
}
