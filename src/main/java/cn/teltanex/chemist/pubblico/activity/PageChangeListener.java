/*
 * Keeps DeleteImagePagerActivity's currentIndex and its index label in step with the page the
 * ViewPager settles on; scroll callbacks are ignored.
 */
package cn.teltanex.chemist.pubblico.activity;

import android.support.v4.view.ViewPager;

import cn.teltanex.chemist.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final DeleteImagePagerActivity activity;

    PageChangeListener(DeleteImagePagerActivity activity) {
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
        // Shows a one-based position, as the index text does when the pager opens.
        activity.currentIndex = position;
        // R.string.detail gets the one-based page and the adapter's current count: selecting index
        // 2 of 5 pages shows 3 and 5.
        String text = activity.getString(R.string.detail,
                position + 1, activity.viewPager.getAdapter().getCount());
        activity.indexText.setText(text);
    }

}
