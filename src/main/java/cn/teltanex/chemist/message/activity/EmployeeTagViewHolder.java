/*
 * Holds the single name text view of one tag row built by the employee detail screen's tag
 * adapter.
 */
package cn.teltanex.chemist.message.activity;

import android.widget.TextView;

class EmployeeTagViewHolder {
    final EmployeeDetailActivity.EmployeeTagAdapter adapter;
    TextView nameView;

    EmployeeTagViewHolder(EmployeeDetailActivity.EmployeeTagAdapter adapter) {
        this.adapter = adapter;
    }
}
