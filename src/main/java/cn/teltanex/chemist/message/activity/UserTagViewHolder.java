/*
 * Holds two TextViews and a divider View for one user tag row, along with a reference to a
 * UserDetailActivity.UserTagAdapter.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.widget.TextView;

public class UserTagViewHolder {

	TextView firstText;
	TextView secondText;
	View divider;
	final UserDetailActivity.UserTagAdapter adapter;

	public UserTagViewHolder(UserDetailActivity.UserTagAdapter adapter) {
		this.adapter = adapter;
	}

}
