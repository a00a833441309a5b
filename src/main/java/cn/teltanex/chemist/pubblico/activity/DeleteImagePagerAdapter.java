/*
 * Pager adapter that builds one ImageDetailFragment per URL in imageUrls. The page count and each
 * page's content come straight from that list.
 */
package cn.teltanex.chemist.pubblico.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.teltanex.chemist.pubblico.fragment.ImageDetailFragment;

import java.util.ArrayList;

class DeleteImagePagerAdapter extends FragmentStatePagerAdapter {
    final DeleteImagePagerActivity activity;
    public ArrayList<String> imageUrls;

    public DeleteImagePagerAdapter(DeleteImagePagerActivity activity, FragmentManager fm, ArrayList<String> imageUrls) {
        super(fm);
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero pages instead of throwing.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The pager only asks for positions below getCount, so get stays in range while imageUrls
        // is unchanged.
        String url = imageUrls.get(position);
        return ImageDetailFragment.newInstance(url);
    }

}
