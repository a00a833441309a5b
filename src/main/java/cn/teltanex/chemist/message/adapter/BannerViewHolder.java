/*
 * Holds the view references for one banner row: an auto-scrolling pager, its circle page indicator
 * and six separate image views.
 */
package cn.teltanex.chemist.message.adapter;

import android.widget.ImageView;

import cn.teltanex.chemist.pubblico.view.AutoScrollViewPager;
import cn.teltanex.chemist.pubblico.viewpagerindicator.CirclePageIndicator;

public class BannerViewHolder {
	AutoScrollViewPager bannerPager;
	CirclePageIndicator pageIndicator;
	ImageView bannerImage1;
	ImageView bannerImage2;
	ImageView bannerImage3;
	ImageView bannerImage4;
	ImageView bannerImage5;
	ImageView bannerImage6;
}
