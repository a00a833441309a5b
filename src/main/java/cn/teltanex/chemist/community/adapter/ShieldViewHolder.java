/*
 * Holds the avatar, nickname, date and cancel button of one blocked-user row, so ShieldPostAdapter
 * can reuse the row.
 */
package cn.teltanex.chemist.community.adapter;

import android.widget.Button;
import android.widget.TextView;

import cn.teltanex.chemist.pubblico.view.CircleImageView;

class ShieldViewHolder {

	final ShieldPostAdapter adapter;

	CircleImageView avatar;

	TextView nickname;

	TextView date;
	
	Button cancelButton;

	ShieldViewHolder(ShieldPostAdapter adapter) {
		this.adapter = adapter;
	}
}
