/*
 * Stores the tapped position as the new post's tag index on the activity and marks it in
 * tagAdapter, then redraws the grid so the selection shows.
 */
package cn.teltanex.chemist.community.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picks the tapped tag for the new post and highlights it.
 */
class WritePostTagClickListener implements AdapterView.OnItemClickListener {
	final WritePostActivity activity;

	WritePostTagClickListener(WritePostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedTagIndex = position;
		activity.tagAdapter.setSelection(position);
		activity.tagAdapter.notifyDataSetChanged();
	}
}
