/*
 * Keeps the image pager activity's current index and page label in step with the selected page;
 * scroll callbacks are ignored.
 */
package cn.teltanex.chemist.pubblico.activity;

import android.support.v4.view.ViewPager;

import cn.teltanex.chemist.R;

class PageChangeListener2 implements ViewPager.OnPageChangeListener {
    final ShowImagePagerActivity activity;

    PageChangeListener2(ShowImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // SaveImageClickListener reads currentIndex to pick the URL to save.
        activity.currentIndex = position;
        // Positions are zero-based, so position 0 of 5 pages is formatted as 1 of 5.
        String text = activity.getString(R.string.image_index,
                position + 1, activity.viewPager.getAdapter().getCount());
        activity.indexText.setText(text);
    }

}
