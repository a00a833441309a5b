/*
 * Listener for filter popup item 5: it opens PostFilterActivity with the my-favorites label in the
 * "urlflag" extra, then dismisses the popup window.
 */
package cn.teltanex.chemist.community.fragment;

import android.content.Intent;
import android.view.View;

import cn.teltanex.chemist.community.activity.PostFilterActivity;

class MyFavoritesClickListener implements View.OnClickListener {
	final CommunityFragment fragment;
	MyFavoritesClickListener(CommunityFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void onClick (View view) {
		Intent intent = new Intent(fragment.context,PostFilterActivity.class);
		intent.putExtra("urlflag", "我收藏的");
		fragment.startActivity(intent);
	    fragment.popupWindow.dismiss();
	}
}
