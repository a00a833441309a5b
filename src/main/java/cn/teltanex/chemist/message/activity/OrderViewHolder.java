/*
 * Caches the text view and click area of one MoreEmployeeOrderAdapter row; it is kept as the row
 * view's tag.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.widget.TextView;

class OrderViewHolder {
	TextView orderText;
	View clickArea;
	final MoreEmployeeOrderAdapter adapter;

	OrderViewHolder(MoreEmployeeOrderAdapter orderAdapter) {
		super();
		adapter = orderAdapter;
	}
}
