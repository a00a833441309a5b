/*
 * Groups the views of one IncomeAdapter row: the avatar, the title, amount, date and status
 * labels, and the content, separator and footer views, alongside the owning adapter.
 */
package cn.teltanex.chemist.me.adapter;

import android.view.View;
import android.widget.TextView;

import cn.teltanex.chemist.pubblico.view.CircleImageView;

public class IncomeHolder {

	final IncomeAdapter adapter;
	
	CircleImageView avatarView;
	TextView titleView;
	TextView amountView;
	TextView dateView;
	TextView statusView;
	View contentView;
	View separatorView;
	View footerView;
	
	public IncomeHolder(IncomeAdapter adapter) {
		this.adapter = adapter;
	}
	
}
