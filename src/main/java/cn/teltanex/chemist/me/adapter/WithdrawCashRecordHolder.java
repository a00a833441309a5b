/*
 * Groups the root view and the title, amount and time labels of one WithdrawCashRecordAdapter row,
 * together with its adapter.
 */
package cn.teltanex.chemist.me.adapter;

import android.view.View;
import android.widget.TextView;

class WithdrawCashRecordHolder {

	final WithdrawCashRecordAdapter adapter;
	
	View rootView;
	TextView titleView;
	TextView amountView;
	TextView timeView;
	
	WithdrawCashRecordHolder(WithdrawCashRecordAdapter adapter) {
		this.adapter = adapter;
	}
	
}
