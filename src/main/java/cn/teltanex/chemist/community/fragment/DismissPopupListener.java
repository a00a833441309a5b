/*
 * Listener for filter popup item 7; it only dismisses the fragment's popup window.
 */
package cn.teltanex.chemist.community.fragment;

import android.view.View;

class DismissPopupListener implements View.OnClickListener {
	final CommunityFragment fragment;
	DismissPopupListener(CommunityFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void onClick(View view) {
		fragment.popupWindow.dismiss();
		
	}
}
