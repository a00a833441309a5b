/*
 * Holds the views of one StoreFansAdapter row; they are filled when the row is inflated and the
 * holder is stored as the row's tag for reuse.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.widget.TextView;

import cn.teltanex.chemist.pubblico.view.CircleImageView;

class StoreFansViewHolder {
	CircleImageView avatar;
	TextView nameText;
	TextView groupText;
	View groupHeader;
	View clickArea;

	final StoreFansAdapter adapter;

	StoreFansViewHolder(StoreFansAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
