/*
 * Feeds a pager with one CommunityListFragment per entry of the CommunityTag's tag list, using the
 * same index for the fragment, its title and the count. The list is read on every call, so its
 * size and order must not change unless the pager is notified.
 */
package cn.teltanex.chemist.community.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.teltanex.chemist.community.fragment.CommunityListFragment;
import cn.teltanex.chemist.message.entity.CommunityTag;

/**
 * One CommunityListFragment page per tag, titled with the tag's name.
 */
public class CommunityPageAdapter extends FragmentStatePagerAdapter {
	private final CommunityTag communityTag;

	public CommunityPageAdapter(FragmentManager fm, CommunityTag communityTag) {
		super(fm);
		this.communityTag = communityTag;
	}

	@Override
	public Fragment getItem(int position) {
		// position runs from 0 to getCount() - 1, so get(position) stays in bounds while the list
		// is unchanged.
		return CommunityListFragment.newInstance(communityTag.getTagList().get(position));
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return communityTag.getTagList().get(position).getTagName();
	}

	@Override
	public int getCount() {
		return communityTag.getTagList().size();
	}
}
