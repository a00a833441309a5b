/*
 * Groups the root view, name label and check box of one DepartmentGoogAdapter row, so
 * DepartmentGoogClickListener can flip the check box directly.
 */
package cn.teltanex.chemist.me.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public class DepartmentGoogHolder {

	final DepartmentGoogAdapter adapter;

	public View rootView;
	public TextView nameView;
	public CheckBox checkBox;

	public DepartmentGoogHolder(DepartmentGoogAdapter adapter) {
		this.adapter = adapter;
	}

}
