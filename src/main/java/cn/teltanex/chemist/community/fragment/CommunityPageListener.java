package cn.teltanex.chemist.community.fragment;

import android.support.v4.view.ViewPager;

class CommunityPageListener implements ViewPager.OnPageChangeListener {

	final CommunityFragment fragment;

	CommunityPageListener(CommunityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrolled(int i, float v, int i1) {

	}

	@Override
	public void onPageSelected(int i) {
		fragment.currentPage = i;
	}

	@Override
	public void onPageScrollStateChanged(int i) {

	}
}
