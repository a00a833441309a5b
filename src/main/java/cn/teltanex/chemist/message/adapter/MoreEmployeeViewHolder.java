/*
 * Caches one employee row's views: avatar, arrow and online icons, name, message, time, title and
 * company text, the top and bottom lines and a divider.
 */
package cn.teltanex.chemist.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class MoreEmployeeViewHolder {

	final MoreEmployeeNewAdapter adapter;

	MoreEmployeeViewHolder(MoreEmployeeNewAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView avatarImage;
	ImageView arrowImage;
	ImageView onlineImage;
	TextView nameText;
	TextView messageText;
	TextView timeText;
	TextView titleText;
	TextView companyText;
	View topLine;
	View bottomLine;
	View divider;// 分割线
}
