package cn.teltanex.chemist.me.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.me.entity.StoreListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the store picker list in CommonUserBecomeEmployeeActivity. Each row shows a store
 * name, and the last row is styled apart with red text and no divider. A check mark appears on the
 * row whose name equals the text now in storeNameText. Row views are reused through a
 * StoreViewHolder kept in the view tag.
 */
class StoreListAdapter2 extends BaseAdapter{
	final CommonUserBecomeEmployeeActivity activity;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The constructor replaces this empty list with its argument, which may be null; getCount then
	 * reports 0 rows.
	 */
	private List<StoreListItem> items = new ArrayList<StoreListItem>();

	/**
	 * Takes a raw List, so element types are not checked here; the elements are used as
	 * StoreListItem.
	 */
	public StoreListAdapter2(CommonUserBecomeEmployeeActivity activity, Context context, List items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		StoreViewHolder holder;
		if (convertView == null) {
			holder = new StoreViewHolder(this);
			convertView = inflater.inflate(R.layout.store_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.storeName1);
			holder.dividerView = convertView.findViewById(R.id.divider);
			holder.lineView = convertView.findViewById(R.id.topLine1);
			holder.checkView = (ImageView) convertView.findViewById(R.id.check1);
			convertView.setTag(holder);
		} else {
			holder = (StoreViewHolder) convertView.getTag();
		}
		holder.nameView.setText(items.get(position).getStoreName());

		// Position size-1 is the last row, for example position 4 of 5 items.
		if(position==items.size()-1){
			holder.dividerView.setVisibility(View.GONE);
			holder.nameView.setTextColor(activity.getResources().getColor(R.color.red));
		}else {
			holder.dividerView.setVisibility(View.VISIBLE);
			holder.nameView.setTextColor(activity.getResources().getColor(R.color.theme_dark_gray));
		}

		// Names are compared, not ids, so two stores with the same name both show the check mark.
		if(items.get(position).getStoreName().equals(activity.storeNameText.getText().toString())){
			holder.checkView.setVisibility(View.VISIBLE);
		}else {
			holder.checkView.setVisibility(View.GONE);
		}
		return convertView;
	}

}
