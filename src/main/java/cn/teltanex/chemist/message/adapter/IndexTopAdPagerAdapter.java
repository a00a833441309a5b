/*
 * Builds ad-banner pages for a ViewPager from HomeRelationImgList entries, one item_adbanner_image
 * view per entry. Each image is loaded from imgPic at a size scaled from a 720 by 360 reference,
 * with default_drug_bg passed as the default drawable, and each page's click handler receives its
 * own entry. The inflated view is the page key, matched by identity and removed again in
 * destroyItem.
 */
package cn.teltanex.chemist.message.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.HomeRelationImgList;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;

import java.util.List;

public class IndexTopAdPagerAdapter extends PagerAdapter {

	Activity activity;
	private List<HomeRelationImgList> imgList;
	
	public IndexTopAdPagerAdapter(Activity activity, List<HomeRelationImgList> imgList) {
		this.activity = activity;
		this.imgList = imgList;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		// Titles are the entries' imgName values.
		return imgList.get(position).imgName;
	}

	@Override
	public int getCount() {
		return imgList == null ? 0 : imgList.size();
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final HomeRelationImgList mList = imgList.get(position);
		final View view = LayoutInflater.from(activity).inflate(R.layout.item_adbanner_image, null);
		ImageView mImageView = (ImageView) view.findViewById(R.id.drugpic_image);
		// 显示网络图片
		ImageLoader2.displaySizedImageWithDefault(activity, mImageView, mList.imgPic, 
				ImageLoader2.getScaledWidth(activity, 720, 360), 
				ImageLoader2.getScaledHeight(activity, 720, 360), activity.getResources().getDrawable(R.drawable.default_drug_bg));
		
		container.addView(view);
		view.setOnClickListener(new IndexAdClickListener(this, mList));
		return view;
	}
}
