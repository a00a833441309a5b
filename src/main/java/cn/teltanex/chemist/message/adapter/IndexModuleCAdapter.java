/*
 * Turns a list of PromotionList entries into ViewPager pages, each an item_index_module_image view
 * whose picture is loaded from pic and whose click handler receives that promotion. Each page's
 * view is its own key, so isViewFromObject checks identity and destroyItem removes the view it is
 * given; a null list yields zero pages.
 */
package cn.teltanex.chemist.message.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.PromotionList;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;

import java.util.List;

public class IndexModuleCAdapter extends PagerAdapter {

	Activity activity;
	private List<PromotionList> promotions;
	
	public IndexModuleCAdapter(Activity activity, List<PromotionList> promotions) {
		this.activity = activity;
		this.promotions = promotions;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		// Page titles come from each promotion's title.
		return promotions.get(position).title;
	}

	@Override
	public int getCount() {
		return promotions == null ? 0 : promotions.size();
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
		final PromotionList mList = promotions.get(position);
		final View view = LayoutInflater.from(activity).inflate(R.layout.item_index_module_image, null);
		ImageView mImageView = (ImageView) view.findViewById(R.id.drugpic_image);
		// 显示网络图片
		ImageLoader2.displayImage(activity, mImageView, mList.pic);
		
		container.addView(view);
		view.setOnClickListener(new IndexModuleClickListener(this, mList));
		return view;
	}
}
