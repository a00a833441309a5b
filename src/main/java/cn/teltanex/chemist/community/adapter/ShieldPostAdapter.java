/*
 * Lists blocked users for PostShieldActivity. Each row shows avatar, nickname and last post date,
 * plus a cancel button. A tap on the button sends the request that lifts the block, through
 * ShieldCancelClickListener and ShieldCancelCallback. On success the callback asks the activity to
 * remove the entry by uid. The adapter keeps the activity type, not a plain Context, so that
 * callback can call it.
 */
package cn.teltanex.chemist.community.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.community.activity.PostShieldActivity;
import cn.teltanex.chemist.message.entity.PostComment;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;
import cn.teltanex.chemist.pubblico.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ShieldPostAdapter extends BaseAdapter {
	PostShieldActivity context;
	private LayoutInflater layoutInflater;

	/**
	 * The constructor replaces this list with the caller's list. Removals done through the
	 * activity therefore act on this same list object.
	 */
	private List<PostComment> commentList = new ArrayList<PostComment>(); // 评论列表

	public ShieldPostAdapter(PostShieldActivity context, List<PostComment> data) {
		this.context = context;
		layoutInflater = LayoutInflater.from(this.context);
		commentList = data;
	}

	@Override
	public int getCount() {
		return commentList.size();
	}

	@Override
	public Object getItem(int position) {
		return commentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShieldViewHolder holder;
		PostComment entity = commentList.get(position);

		// A new row is inflated and its views are cached in a ShieldViewHolder. A recycled row
		// gets its holder back from the tag.
		if (convertView == null) { // 初始化消息显示
			holder = new ShieldViewHolder(this);
			convertView = layoutInflater.inflate(R.layout.item_shield_post,
					null);
			holder.avatar = (CircleImageView) convertView
					.findViewById(R.id.item_shield_avatar);
			holder.nickname = (TextView) convertView
					.findViewById(R.id.item_shield_nickname);
			holder.date = (TextView) convertView
					.findViewById(R.id.item_shield_date);
			holder.cancelButton = (Button) convertView
					.findViewById(R.id.item_shield_button);
			if (convertView == null) {
				return new View(context);
			}
			convertView.setTag(holder);
		} else {
			holder = (ShieldViewHolder) convertView.getTag();
		}

		// load图片
		ImageLoader2.load(context, holder.avatar, entity.getAvatar(),
				R.drawable.photo_header, R.drawable.photo_header);
		holder.nickname.setText(entity.getNickname());
		// The date is shown after a fixed label and two spaces.
		holder.date.setText("最后发帖  " + entity.getDate());

		// A new listener is made on every bind so a recycled row cancels the block of the user it
		// now shows.
		holder.cancelButton
				.setOnClickListener(new ShieldCancelClickListener(this, entity));

		return convertView;
	}
}
