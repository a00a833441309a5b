/*
 * Listener for filter popup item 6: it opens PostShieldActivity with no extras, then dismisses the
 * popup window.
 */
package cn.teltanex.chemist.community.fragment;

import android.content.Intent;
import android.view.View;

import cn.teltanex.chemist.community.activity.PostShieldActivity;

class ShieldClickListener implements View.OnClickListener {
	final CommunityFragment fragment;
	ShieldClickListener(CommunityFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(fragment.context,PostShieldActivity.class);
		fragment.startActivity(intent);
		fragment.popupWindow.dismiss();
		
	}
}
