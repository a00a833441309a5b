/*
 * Groups the root view, name label and check box of one DepartmentAdapter row, which
 * DepartmentClickListener checks and toggles.
 */
package cn.teltanex.chemist.me.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public class DepartmentHolder {

	final DepartmentAdapter adapter;

	public View rootView;
	public TextView nameView;
	public CheckBox checkBox;

	public DepartmentHolder(DepartmentAdapter adapter) {
		this.adapter = adapter;
	}

}
