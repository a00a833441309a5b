/*
 * Caches a symptom row's name TextView along with a reference to the SymptomAdapter.
 */
package cn.teltanex.chemist.message.activity;

import android.widget.TextView;

class SymptomViewHolder2 {
	TextView nameView;
	final SymptomAdapter adapter;

	SymptomViewHolder2(SymptomAdapter adapter) {
		this.adapter = adapter;
	}
}
