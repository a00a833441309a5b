/*
 * Holds one row's name TextView together with a reference to an
 * AllCommentsActivity.EmployeeTagAdapter.
 */
package cn.teltanex.chemist.message.activity;

import android.widget.TextView;

class EmployeeTagViewHolder2 {
	TextView nameView;
	final AllCommentsActivity.EmployeeTagAdapter adapter;

	EmployeeTagViewHolder2(AllCommentsActivity.EmployeeTagAdapter adapter) {
		this.adapter = adapter;
	}
}
