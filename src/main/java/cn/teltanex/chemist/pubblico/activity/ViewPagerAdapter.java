/*
 * Supplies a fixed list of views to a ViewPager on the welcome screen, using each view itself as
 * its page's key.
 */
package cn.teltanex.chemist.pubblico.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/*** ViewPager适配器 */
  class ViewPagerAdapter extends PagerAdapter {

      final WelcomeActivity activity;

      // 界面列表
      public List<View> views;

      public ViewPagerAdapter(WelcomeActivity activity, List views) {
          this.activity = activity;
          this.views = views;
      }

      /*** 获取页面的数量 */
      @Override
      public int getCount() {
          // The page count always equals the size of the list passed in.
          return views.size();
      }

      /*** 判断instantiateItem(View, int)所返回的对象是否就是该页面视图 */
      @Override
      public boolean isViewFromObject(View view, Object object) {
          // This holds because instantiateItem returns the view itself as the key.
          return view == object;
      }

      /*** 从ViewPager中移出当前页面的View */
      @Override
      public void destroyItem(View container, int position, Object object) {
          ((ViewPager) container).removeView(views.get(position));
      }

      /*** 向ViewPager中添加当前页面的View，并将其作为该页面的Key返回 */
      @Override
      public Object instantiateItem(View container, int position) {
          ((ViewPager) container).addView(views.get(position), 0);

          // The view is inserted at child index 0 of the container and returned as the key for
          // this position.
          return views.get(position);
      }

}
