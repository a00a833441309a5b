/*
 * Holds the name view of one sub-type row so a recycled row skips findViewById.
 */
package cn.teltanex.chemist.message.activity;

import android.widget.TextView;

class SubClassViewHolder {

	final SubClassAdapter adapter;
	TextView nameView;

	SubClassViewHolder(SubClassAdapter adapter) {
		this.adapter = adapter;
	}
}
