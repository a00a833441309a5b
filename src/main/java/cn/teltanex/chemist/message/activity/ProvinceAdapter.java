/*
 * Feeds the province column of the area drop-down. Each row shows a province name and a
 * current-location mark when that province matches the located one. It takes the white or gray
 * look of its areaChecked flag. A tap goes to a ProvinceClickListener for that position. Rows are
 * recycled through a ProvinceViewHolder kept as the view's tag.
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
import cn.teltanex.chemist.message.entity.ProvinceAndCityEntity;
import cn.teltanex.chemist.pubblico.common.LocationHelper;

import java.util.ArrayList;

class ProvinceAdapter extends BaseAdapter {
   final MoreEmployeeListActivity activity ;
	ArrayList<ProvinceAndCityEntity> provinces;

	private Context context;

	private LayoutInflater inflater;

	public ProvinceAdapter(MoreEmployeeListActivity activity ,Context context,
			ArrayList<ProvinceAndCityEntity> provinces) {
		this.activity = activity ;
		this.context = context;
		this.provinces = provinces;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return provinces == null ? 0 : provinces.size();
	}

	@Override
	public Object getItem(int position) {
		return provinces.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ProvinceViewHolder viewHolder = null;
		// New rows are inflated and looked up once; recycled rows take their holder from the tag.
		if (convertView == null) {
			viewHolder = new ProvinceViewHolder(this);
			convertView = inflater.inflate(R.layout.item_department, null);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.departmentName);
			viewHolder.container = convertView
					.findViewById(R.id.listViewContainer);
			viewHolder.currentMark = (TextView) convertView
					.findViewById(R.id.current_location_flag);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ProvinceViewHolder) convertView.getTag();
		}
		String talkListData = provinces.get(position).province;
		viewHolder.nameText.setText(talkListData);
		// mark the province of the current location
		String locationCity = LocationHelper.getProvince();
		// Entries are compared with 省 appended, so a match needs the located name to carry that
		// suffix.
		if (locationCity.equals(provinces.get(position).province+"省")) {
			viewHolder.currentMark.setVisibility(View.VISIBLE);
		}else {
			viewHolder.currentMark.setVisibility(View.GONE);
		}
		// areaChecked is indexed like provinces; ProvinceListCallback sizes it to the province
		// count.
		final Boolean isSelect = activity.areaChecked.get(position);

		// Set on every bind so a recycled row reports the position it now shows.
		viewHolder.container.setOnClickListener(new ProvinceClickListener(this ,position));

		// Binding a selected row also writes its name into defaultArea, so the area name that
		// CityClickListener uses follows whichever province is drawn as checked.
		if (isSelect) {
			activity.defaultArea = provinces.get(position).province;
	
			viewHolder.container.setBackgroundColor(Color.WHITE);
			viewHolder.nameText.setTextColor(activity.getResources().getColor(
					R.color.drop_down_menu));
		} else {
			viewHolder.container.setBackgroundColor(Color.parseColor("#f4f4f4"));
			viewHolder.nameText.setTextColor(activity.getResources().getColor(
					R.color.black_style1));
		}

		return convertView;
	}
}
