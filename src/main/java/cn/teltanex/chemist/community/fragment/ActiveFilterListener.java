/*
 * Listener for filter popup item 1: it opens PostFilterActivity with the active-posts label in the
 * "urlflag" extra, then dismisses the fragment's popup window.
 */
package cn.teltanex.chemist.community.fragment;

import android.content.Intent;
import android.view.View;

import cn.teltanex.chemist.community.activity.PostFilterActivity;

class ActiveFilterListener implements View.OnClickListener {
	final CommunityFragment fragment;
	ActiveFilterListener(CommunityFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void onClick (View view) {
		Intent intent = new Intent(fragment.context,PostFilterActivity.class);
		intent.putExtra("urlflag", "活跃帖子");
		fragment.startActivity(intent);
	    fragment.popupWindow.dismiss();
	}
}
