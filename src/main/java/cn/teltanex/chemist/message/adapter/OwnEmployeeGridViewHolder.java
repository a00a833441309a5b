/*
 * Caches one employee grid cell's views: selected view, check icon, avatar, online icon, name and
 * title, with its adapter.
 */
package cn.teltanex.chemist.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class OwnEmployeeGridViewHolder {
	final OwnEmployeeGridAdapter adapter;

	OwnEmployeeGridViewHolder(OwnEmployeeGridAdapter adapter) {
		this.adapter = adapter;
	}

	View selectedView;
	ImageView checkImage;
	ImageView avatarImage;
	ImageView onlineImage;
	TextView nameText;
	TextView titleText;
}
