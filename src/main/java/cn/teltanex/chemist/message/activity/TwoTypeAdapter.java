/*
 * Lists sub-types as text rows built from the shared icon-and-text layout, with the icon hidden.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.TwoType;

import java.util.List;

class TwoTypeAdapter extends BaseAdapter {

	final DrugClassifyActivity activity;
	private List<TwoType> types;

	private LayoutInflater inflater;
	
	
	public TwoTypeAdapter(DrugClassifyActivity activity, Context context, List<TwoType> types) {
		super();
		this.activity = activity;
		this.types = types;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return types.size();
	}

	@Override
	public Object getItem(int position) {
		return types.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so a click handler must use the position to find the item.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TwoType type = types.get(position);
		// A new row is inflated on every call and convertView is never reused, so this adapter
		// needs no view holder.
		View view = inflater.inflate(R.layout.common_list_item_of_icon_and_text, null);
		((TextView) view.findViewById(R.id.text)).setText(type.className);
		((ImageView) view.findViewById(R.id.icon)).setVisibility(View.GONE);
		return view;
	}

}
