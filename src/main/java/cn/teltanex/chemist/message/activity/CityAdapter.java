/*
 * Feeds the city drop-down list. Each row shows one City's name, colored by the matching flag in
 * the activity's cityChecked list, and gets a CityClickListener for its position. The adapter
 * shares its cities list with the activity, which refills that list and sets a new CityAdapter
 * when a province is picked. Rows are recycled through a CityViewHolder stored as the view's tag.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.City;

import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;

class CityAdapter extends BaseAdapter {
	final MoreEmployeeListActivity activity;

	ArrayList<City> cities;

	private Context context;

	private LayoutInflater inflater;

	public CityAdapter(MoreEmployeeListActivity activity, Context context,
			ArrayList<City> cities) {
		this.activity = activity;
		this.context = context;
		this.cities = cities;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no rows instead of failing.
		return cities == null ? 0 : cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CityViewHolder viewHolder = null;
		// Only a new row is inflated and looked up; a recycled row reuses the holder from its tag,
		// so the lookups run once per row view.
		if (convertView == null) {
			viewHolder = new CityViewHolder(this);
			convertView = inflater.inflate(R.layout.item_drop_down_sorting,
					null);
			
			viewHolder.cityText = (TextView) convertView
					.findViewById(R.id.list_ordering_text);
			viewHolder.selectView = convertView.findViewById(R.id.select_view);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CityViewHolder) convertView.getTag();
		}

		String cityName = cities.get(position).city;
		viewHolder.cityText.setText(cityName);
		// cityChecked is read by the same position as cities, so it must hold one entry per city;
		// ProvinceClickListener resizes it whenever cities is refilled.
		final Boolean isSelect = activity.cityChecked.get(position);

		// A fresh listener is set on every bind, because a recycled row may now show a different
		// position.
		viewHolder.selectView.setOnClickListener(new CityClickListener(this,position));
		LogUtils.e(
				"cityName================" + cities.get(position).city
						+ "isSelect=========="
						+ String.valueOf(activity.cityChecked.get(position)));
		if (isSelect) {
			viewHolder.cityText.setTextColor(activity.getResources()
					.getColor(R.color.drop_down_menu));
		} else {
			viewHolder.cityText.setTextColor(activity.getResources().getColor(
					R.color.black_style1));
		}

		return convertView;
	}
}
