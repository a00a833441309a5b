/*
 * Feeds a grid of at most four employees from a StoreEmployeeList list. Each constructor measures
 * the display and stores a quarter of its pixel width. getView applies that width to each cell's
 * selectable layout, so four cells fill one row. getView caches views in an
 * OwnEmployeeGridViewHolder kept as the tag. It then binds the name, the service count with a
 * suffix, the avatar and two optional badges: the star badge when isShowEmployeeTag is set and the
 * online badge after setFlag(true).
 */
package cn.teltanex.chemist.message.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.StoreEmployeeList;
import cn.teltanex.chemist.pubblico.util.DialogUtil;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;

import com.lidroid.xutils.util.LogUtils;

import java.util.List;

public class OwnEmployeeGridAdapter extends BaseAdapter {
	Context context;
	List<StoreEmployeeList> list;
	private int width;
	private boolean tagFlag = false;
	private boolean isShowEmployeeTag = false;

	/**
	 * The context must be an Activity, since it is cast to reach the WindowManager; any other
	 * context throws ClassCastException.
	 */
	public OwnEmployeeGridAdapter(Context context, List<StoreEmployeeList> list) {
		this.list = list;
		this.context = context;
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		// A 1080-pixel-wide display gives 270 per cell, and integer division drops any remainder.
		width = metrics.widthPixels / 4;
		LogUtils.w("width====" + width);
	}

	public OwnEmployeeGridAdapter(Context context,
			List<StoreEmployeeList> list, boolean isShowEmployeeTag) {
		this.list = list;
		this.context = context;
		this.isShowEmployeeTag = isShowEmployeeTag;
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		width = metrics.widthPixels / 4;
		LogUtils.w("width====" + width);
	}

	/**
	 * The flag applies to cells bound after the call, so visible cells change only after
	 * notifyDataSetChanged.
	 */
	public void setFlag(boolean tagFlag) {
		this.tagFlag = tagFlag;
	}

	@Override
	public int getCount() {
		// Caps the count at four: six employees give 4, three give 3 and an empty list gives 0.
		int num = 4;
		return list.size() <= num ? list.size() : num;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		LogUtils.d(position + "---num");
		View view = convertView;
		OwnEmployeeGridViewHolder holder;
		if (view == null) {
			holder = new OwnEmployeeGridViewHolder(this);
			view = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.item_drugdetail_employee, null);
			holder.selectedView = view.findViewById(R.id.sel_grid_item_layout);
			holder.nameText = (TextView) view.findViewById(R.id.my_doc_name);
			holder.avatarImage = (ImageView) view
					.findViewById(R.id.my_doc_photo);
			holder.checkImage = (ImageView) view
					.findViewById(R.id.my_doc_starlevel);
			holder.onlineImage = (ImageView) view
					.findViewById(R.id.my_doc_onlineflag);
			holder.titleText = (TextView) view.findViewById(R.id.my_doc_title);
			view.setTag(holder);
		} else {
			holder = (OwnEmployeeGridViewHolder) view.getTag();
		}
		// The width is the quarter-screen value from the constructor, and the height wraps the
		// content.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		holder.selectedView.setLayoutParams(params);

		StoreEmployeeList item = list.get(position);
		holder.nameText.setText(item.userName);
		holder.titleText.setText(DialogUtil.formatCount(item.serviceNum) + "人");
		ImageLoader2.loadImage(context, holder.avatarImage, item.avatar);
		if (isShowEmployeeTag) {
			// The star badge shows only when isStar is exactly "1".
			holder.checkImage.setVisibility("1".equals(item.isStar) ? View.VISIBLE
					: View.GONE);
		} else {
			holder.checkImage.setVisibility(View.GONE);
		}
		// When tagFlag is false, the online badge is not touched and keeps whatever visibility the
		// view already has.
		if (tagFlag) {
			// Only source "3" shows the online badge; a null or any other source hides it.
			if (item.source != null && item.source.equals("3")) {
				holder.onlineImage.setVisibility(View.VISIBLE);
			} else {
				holder.onlineImage.setVisibility(View.GONE);
			}
		}
		return view;
	}

}
