/*
 * Holds the heading and inner disease list of one group row so a recycled row can be rebound
 * without lookups.
 */
package cn.teltanex.chemist.message.activity;

import android.widget.ListView;
import android.widget.TextView;

class DiseaseGroupViewHolder {

	final DiseaseGroupAdapter adapter;
	TextView titleView;
	ListView listView;

	DiseaseGroupViewHolder(DiseaseGroupAdapter adapter) {
		this.adapter = adapter;
	}
}
