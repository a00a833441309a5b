/*
 * Supplies one ViewPager page per DrugPicList, each an item_drugpic view whose image is loaded
 * from imgUrl at a size scaled from a 720 by 720 reference. The inflated view serves as the page's
 * key object, so isViewFromObject compares by identity and destroyItem removes that same view; a
 * null list yields zero pages.
 */
package cn.teltanex.chemist.message.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.DrugPicList;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class DrugPicPagerAdapter extends PagerAdapter {
	
	Activity activity;
	private List<DrugPicList> picList;
	
	public DrugPicPagerAdapter(Activity activity, List<DrugPicList> picList) {
		this.activity = activity;
		this.picList = picList;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		// Page titles are the image URLs themselves.
		return picList.get(position).imgUrl;
	}

	@Override
	public int getCount() {
		return picList == null ? 0 : picList.size();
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
		final DrugPicList mList = picList.get(position);
		final View view = LayoutInflater.from(activity).inflate(R.layout.item_drugpic, null);
		ImageView mImageView = (ImageView) view.findViewById(R.id.drugpic_image);
		// 显示网络图片
		ImageLoader2.displaySizedImage(activity, mImageView, mList.imgUrl, 
				ImageLoader2.getScaledWidth(activity, 720, 720), 
				ImageLoader2.getScaledHeight(activity, 720, 720));
		
		container.addView(view);
		
		// The URL list is rebuilt in list order on each instantiation, so the click listener
		// receives every picture's URL together with this page's position, not only this page's
		// URL.
		final ArrayList<String> picUrls = new ArrayList<String>();
		for (DrugPicList single : picList) picUrls.add(single.imgUrl);
		
		view.setOnClickListener(new DrugPicClickListener(this, position, picUrls));
		
		return view;
	}
}
