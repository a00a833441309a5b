/*
 * Holds the name view of one disease row so it can be reused when the row is recycled.
 */
package cn.teltanex.chemist.message.activity;

import android.widget.TextView;

class DiseaseViewHolder {
	
	final DiseaseAdapter2 adapter;
	TextView nameView;

	DiseaseViewHolder(DiseaseAdapter2 adapter) {
		this.adapter = adapter;
	}
}
