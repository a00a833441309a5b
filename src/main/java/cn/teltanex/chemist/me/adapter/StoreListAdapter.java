/*
 * Binds store search rows for the BaseListAdapter subclass. Each bind fills the logo, name,
 * optional label, up to six tag icons plus a voucher icon, rank, comment count and distance. It
 * then measures the logo and name to keep the name from overrunning the title row. The width step
 * needs the fields above to be set first, because it reads their visibility and measured sizes.
 * mContext must be an Activity, since its window manager supplies the screen width.
 */
package cn.teltanex.chemist.me.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.me.entity.StoreListItem;
import cn.teltanex.chemist.message.adapter.BaseListAdapter;
import cn.teltanex.chemist.message.adapter.ViewHolderUtil;
import cn.teltanex.chemist.pubblico.util.DensityUtil;
import cn.teltanex.chemist.pubblico.util.DialogUtil;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;
import cn.teltanex.chemist.pubblico.view.ScoreView;

import com.lidroid.xutils.util.LogUtils;

import java.util.List;

public class StoreListAdapter extends BaseListAdapter<StoreListItem> {

	public StoreListAdapter(Context context, List<StoreListItem> list) {
		super(context, list);
	}

	/**
	 * Recomputed on every bind from the screen width; it holds no state between rows.
	 */
	private int titleLayoutWidth = 0;

	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.store_search_item, null);
		}
		
		StoreListItem item = getList().get(position);

		ImageView store_image = ViewHolderUtil.findViewCached(convertView, R.id.store_image);
		
		TextView store_name = ViewHolderUtil.findViewCached(convertView, R.id.store_name);
		
		View tagRootView = ViewHolderUtil.findViewCached(convertView, R.id.tag_root_view);
		
		ImageView store_tag1 = ViewHolderUtil.findViewCached(convertView, R.id.store_tag_1);
		ImageView store_tag2 = ViewHolderUtil.findViewCached(convertView, R.id.store_tag_2);
		ImageView store_tag3 = ViewHolderUtil.findViewCached(convertView, R.id.store_tag_3);
		ImageView store_tag4 = ViewHolderUtil.findViewCached(convertView, R.id.store_tag_4);
		ImageView store_tag5 = ViewHolderUtil.findViewCached(convertView, R.id.store_tag_5);
		ImageView store_tag6 = ViewHolderUtil.findViewCached(convertView, R.id.store_tag_6);
		ImageView store_voucher = ViewHolderUtil.findViewCached(convertView, R.id.store_voucher); 
		ScoreView store_score = ViewHolderUtil.findViewCached(convertView, R.id.store_score);
		TextView store_evaluate = ViewHolderUtil.findViewCached(convertView, R.id.store_evaluate);
		TextView store_distance = ViewHolderUtil.findViewCached(convertView, R.id.store_distance);
		
		TextView store_Label = ViewHolderUtil.findViewCached(convertView, R.id.store_label);
		
		// Resets the name to wrap its content before measuring. Without this, a width narrowed on
		// an earlier bind of this recycled view would carry over.
		store_name.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		if(item.storeLabel != null && !"".equals(item.storeLabel)){
			store_Label.setVisibility(View.VISIBLE);
			store_Label.setText(item.storeLabel);
		}else{
			store_Label.setVisibility(View.GONE);
		}
		
		String logo = item.getStorePic();
		if(!TextUtils.isEmpty(logo)){
			store_image.setVisibility(View.VISIBLE);
			ImageLoader2.displayImage(mContext, store_image, logo);
		}else{
			store_image.setVisibility(View.GONE);
		}
		
		String name = item.getStoreName();
		if(!TextUtils.isEmpty(name)){
			store_name.setText(name);
		}else{
			store_name.setText("");
		}
	
		String tag1 = item.getTag1();
		String tag2 = item.getTag2();
		String tag3 = item.getTag3();
		String tag4 = item.getTag4();
		String tag5 = item.getTag5();
		String tag6 = item.getTag6();
		String iscoupon = item.getIsCoupon();
		
		int countNum = 0;
		// Each tag field must be non-null and counts only when equal to "1". For example, tag1 and
		// tag4 set to "1" give countNum 2.
		if(tag1.equals("1")){
			countNum++;
			store_tag1.setVisibility(View.VISIBLE);
		}else{
			store_tag1.setVisibility(View.GONE);
		}
		
		if(tag2.equals("1")){
			countNum++;
			store_tag2.setVisibility(View.VISIBLE);
		}else{
			store_tag2.setVisibility(View.GONE);
		}
		
		if(tag3.equals("1")){
			countNum++;
			store_tag3.setVisibility(View.VISIBLE);
		}else{
			store_tag3.setVisibility(View.GONE);
		}
		
		if(tag4.equals("1")){
			countNum++;
			store_tag4.setVisibility(View.VISIBLE);
		}else{
			store_tag4.setVisibility(View.GONE);
		}
		
		if(tag5.equals("1")){
			countNum++;
			store_tag5.setVisibility(View.VISIBLE);
		}else{
			store_tag5.setVisibility(View.GONE);
		}
		if(tag6.equals("1")){
			countNum++;
			store_tag6.setVisibility(View.VISIBLE);
		}else{
			store_tag6.setVisibility(View.GONE);
		}
		if(iscoupon.equals("1")){
			countNum++;
			store_voucher.setVisibility(View.VISIBLE);
		}else{
			store_voucher.setVisibility(View.GONE);
		}
		
		// When no tag or voucher icon is visible, the whole tag container is hidden.
		if(countNum == 0){
			tagRootView.setVisibility(View.GONE);
		}else{
			tagRootView.setVisibility(View.VISIBLE);
		}
		
		String score = item.getRank();
		if(!TextUtils.isEmpty(score)){
			store_score.setVisibility(View.VISIBLE);
			// The rank string must parse as a float; an empty rank falls back to 2.5 below.
			store_score.setRank(Float.parseFloat(score));
		}else{
			//设置默认评分
			store_score.setRank(Float.parseFloat("2.5"));
		}
		
		String num = item.getCommentNum();
		// Hidden for both an empty count and the literal "0". Otherwise the count text from
		// formatCount is shown followed by "评".
		if (!TextUtils.isEmpty(num)&&!num.equals("0")) {
			store_evaluate.setVisibility(View.VISIBLE);
			store_evaluate.setText(DialogUtil.formatCount(num) + "评");
		}else{
			store_evaluate.setVisibility(View.GONE);
		}
		
		String distance = item.getDistance();
		if(!TextUtils.isEmpty(distance)){
			store_distance.setVisibility(View.VISIBLE);
			store_distance.setText(distance);
		}else{
			store_distance.setVisibility(View.GONE);
		}
		
		LinearLayout titleLayout = (LinearLayout) convertView.findViewById(R.id.titleLayout);
		//获取图标宽度
		store_image.measure(0, 0);  
		int w = 0;
		w = store_image.getVisibility() == View.GONE ? 0 : store_image.getMeasuredWidth();
		LogUtils.w("iconWidth====="+w);
		int iconWidth = w;
		int marginDimens = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
		//获取屏幕大小
		DisplayMetrics dm = new DisplayMetrics();  
		((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);  
		// 获取店名所在的layout的宽度
		titleLayoutWidth = dm.widthPixels - iconWidth - marginDimens * 3;
		// With a logo the row loses the logo width and three margins; without one, only two
		// margins. For example, screen 1080, logo 180 and margin 30 give 1080-180-90 = 810.
		if(iconWidth == 0){
			titleLayoutWidth = dm.widthPixels - marginDimens * 2;
		}
		if(titleLayoutWidth > 0){
			LogUtils.w("titleLayoutWidth==="+titleLayoutWidth);
			titleLayout.measure(0, 0);

			//获取店名的宽度
			store_name.measure(0, 0);  
			int marginWidth = 0;
			if(store_Label.getVisibility() == View.VISIBLE){
				// A visible label reserves its width plus 5dp. For example, a 120 px label at
				// density 3 reserves 120+15 = 135.
				marginWidth = store_Label.getMeasuredWidth() + DensityUtil.dip2px(mContext, 5.0F);
			}
			int titleNameWidth = store_name.getMeasuredWidth();
			// Continuing the example, a 900 px name plus 135 exceeds 810, so the name is fixed at
			// 810-135 = 675 px wide.
			if(titleNameWidth + marginWidth > titleLayoutWidth){
				store_name.setLayoutParams(new LinearLayout.LayoutParams(titleLayoutWidth - marginWidth, LayoutParams.WRAP_CONTENT));
			}
		}
		return convertView;
	}

}
