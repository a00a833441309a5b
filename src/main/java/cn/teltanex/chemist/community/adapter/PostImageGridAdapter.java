/*
 * Shows a post's image urls in a grid, with at most nine cells. Each cell with a url loads that
 * image and shows a delete button. An empty url shows the def_activity placeholder and hides the
 * button. Delete taps post a PostDeleteImage event through DeleteImageClickListener, so removing
 * the image is left to whoever subscribes on the EventBus.
 */
package cn.teltanex.chemist.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class PostImageGridAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater layoutInflater;

	/**
	 * The constructor replaces this list with the caller's list, so changes the caller makes are
	 * seen on the next refresh.
	 */
	private List<String> urlList = new ArrayList<String>();

	public PostImageGridAdapter(Context context, List<String> urlList) {
		this.context = context;
		this.urlList = urlList;
		this.layoutInflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// Caps the grid at nine cells. For example, 12 urls give 9 cells and 4 urls give 4.
		return urlList.size() < 9 ? urlList.size() : 9;
	}

	@Override
	public Object getItem(int position) {
		return urlList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder;
		if (convertView == null) {
			holder = new ImageViewHolder(this);
			convertView = layoutInflater.inflate(
					R.layout.item_community_post_image, null);
			holder.container = convertView
					.findViewById(R.id.imgLayout);
			holder.image = (ImageView) convertView
					.findViewById(R.id.imgShow);
			holder.deleteButton = (ImageView) convertView
					.findViewById(R.id.item_post_select_image_delete);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}

		// An empty string marks a cell with no image. It gets the placeholder and cannot be
		// deleted.
		if (!urlList.get(position).equals("")) {
			ImageLoader2.load(context, (View) holder.image, urlList.get(position));
			holder.deleteButton.setVisibility(View.VISIBLE);
		} else {
			ImageLoader2.load(context, holder.image, "",
					R.drawable.def_activity,
					R.drawable.def_activity);
			// The visibility is set in both branches, because a recycled cell may still have the
			// other state.
			holder.deleteButton.setVisibility(View.GONE);// 隐藏删除按钮
		}

		// A new listener is made on every bind so the posted position matches the cell now shown.
		holder.deleteButton.setOnClickListener(new DeleteImageClickListener(
				this, position));
		return convertView;
	}

}
