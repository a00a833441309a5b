/*
 * Pager adapter that creates one ImageDetailFragment per URL in imageUrls, with pages numbered in
 * list order.
 */
package cn.teltanex.chemist.pubblico.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.teltanex.chemist.pubblico.fragment.ImageDetailFragment;

import java.util.ArrayList;

class ShowImagePagerAdapter extends FragmentStatePagerAdapter {
    final ShowImagePagerActivity activity;
    public ArrayList<String> imageUrls;

    public ShowImagePagerAdapter(ShowImagePagerActivity activity, FragmentManager fm, ArrayList<String> imageUrls) {
        super(fm);
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // A null URL list counts as zero pages instead of throwing.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Positions come from the pager and stay below getCount, so get is in range while the list
        // is unchanged.
        String url = imageUrls.get(position);
        return ImageDetailFragment.newInstance(url);
    }

}
