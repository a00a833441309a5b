/*
 * Lists the sort orders of MoreEmployeeListActivity as rows and colours each one from the
 * activity's orderChecked map. Checked rows get a white background and blue text; the others get a
 * light grey background and grey text. Each row's click area gets an OrderItemClickListener, which
 * applies the chosen order to the activity.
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
import cn.teltanex.chemist.message.entity.OrderListEntity;

import java.util.ArrayList;

class MoreEmployeeOrderAdapter extends BaseAdapter {
	private Context context;
	ArrayList<OrderListEntity> orders;
	private LayoutInflater inflater;
	final MoreEmployeeListActivity activity;
	
	public MoreEmployeeOrderAdapter(MoreEmployeeListActivity activity, Context context, ArrayList ordersList) {
        super();
        this.activity = activity;
		this.context = context;
		orders = ordersList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return orders == null ? 0 : orders.size();
	}

	@Override
	public Object getItem(int index) {
		return orders.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder = null;
		// The view holder is stored as the row's tag, so a reused row skips the findViewById
		// calls.
		if (convertView == null) {
			holder = new OrderViewHolder(this);
			convertView = inflater.inflate(R.layout.item_order_list_employee, null);
			holder.orderText = (TextView) convertView.findViewById(R.id.order_item_text);
			holder.clickArea = convertView.findViewById(R.id.order_item_click_area);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}
		// orderChecked is read by row position, and the value is unboxed in the if below, so every
		// position shown needs an entry.
		Boolean exists = activity.orderChecked.get(position);
		holder.orderText.setText(orders.get(position).order);
		// A new listener is set on every bind so that a reused row acts on its current position.
		// The position is passed both as the order index and as the row.
		holder.clickArea.setOnClickListener(new OrderItemClickListener(this, position, position));
		if (exists) {
			holder.clickArea.setBackgroundColor(Color.WHITE);
			holder.orderText.setTextColor(activity.getResources().getColor(R.color.blue));
		} else {
			holder.clickArea.setBackgroundColor(Color.parseColor("#f4f4f4"));
			holder.orderText.setTextColor(activity.getResources().getColor(R.color.txt9));
		}
		return convertView;
	}
}
