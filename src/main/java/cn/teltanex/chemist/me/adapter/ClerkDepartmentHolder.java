/*
 * Groups the root view, name label and check box of one ClerkDepartmentAdapter row;
 * ClerkDepartmentClickListener reads and toggles the check box through it.
 */
package cn.teltanex.chemist.me.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public class ClerkDepartmentHolder {

	final ClerkDepartmentAdapter adapter;

	public View rootView;
	public TextView nameView;
	public CheckBox checkBox;

	public ClerkDepartmentHolder(ClerkDepartmentAdapter adapter) {
		this.adapter = adapter;
	}

}
