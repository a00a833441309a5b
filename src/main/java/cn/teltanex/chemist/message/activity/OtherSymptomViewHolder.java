/*
 * Caches a symptom-group row's title and nested symptom list views, along with a reference to the
 * OtherSymptomAdapter.
 */
package cn.teltanex.chemist.message.activity;

import android.widget.ListView;
import android.widget.TextView;

class OtherSymptomViewHolder {
	TextView titleView;
	ListView symptomListView;
	final OtherSymptomAdapter adapter;

	OtherSymptomViewHolder(OtherSymptomAdapter adapter) {
		this.adapter = adapter;
	}
}
