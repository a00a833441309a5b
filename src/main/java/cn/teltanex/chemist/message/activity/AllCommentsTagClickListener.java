/*
 * Handles a tap on a comment tag in AllCommentsActivity: it marks that tag as selected in the tag
 * adapter, records the tag's id on the activity and reloads the comments.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.teltanex.chemist.message.entity.EmployeeTag;

class AllCommentsTagClickListener implements AdapterView.OnItemClickListener {
	final AllCommentsActivity activity;

	AllCommentsTagClickListener(AllCommentsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.tagAdapter.setSelection(position);
		activity.tagAdapter.notifyDataSetChanged();
		// The id is stored before loadComments so the reload uses the newly chosen tag.
		activity.selectedTagId = activity.tags.get(position).getTagId();
		activity.loadComments();
	}
}
