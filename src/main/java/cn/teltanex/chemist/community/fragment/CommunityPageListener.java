/*
 * Keeps CommunityFragment.currentPage equal to the page the user selects, so a -3 refresh event
 * rebuilds at that page; scroll callbacks are ignored.
 */
package cn.teltanex.chemist.community.fragment;

import android.support.v4.view.ViewPager;

class CommunityPageListener implements ViewPager.OnPageChangeListener {

	final CommunityFragment fragment;

	CommunityPageListener(CommunityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		fragment.currentPage = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
