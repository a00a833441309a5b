package cn.teltanex.chemist.community.activity;

import android.widget.TextView;

/**
 * The text view of one tag cell, stored with setTag.
 */
class TagViewHolder {
	final TagGridAdapter adapter;
	TextView textView;

	TagViewHolder(TagGridAdapter adapter) {
		this.adapter = adapter;
	}
}
