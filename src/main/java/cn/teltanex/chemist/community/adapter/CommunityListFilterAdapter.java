package cn.teltanex.chemist.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.CommunityListEntity;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;
import cn.teltanex.chemist.pubblico.view.CircleImageView;

import java.util.List;

/**
 * Posts of a filtered list (PostFilterActivity): the rows of CommunityListAdapter without sharing.
 */
public class CommunityListFilterAdapter extends BaseAdapter {
	Context context;
	private List<CommunityListEntity.Post> posts;
	private LayoutInflater layoutInflater;
	private CommunityFilterActionListener actionListener;

	public CommunityListFilterAdapter(Context context, List<CommunityListEntity.Post> posts) {
		this.context = context;
		this.posts = posts;
		layoutInflater = LayoutInflater.from(context);
	}

	public void setCommunityListLister(CommunityFilterActionListener listener) {
		actionListener = listener;
	}

	/** Post actions for (author uid, feed id, content). */
	void doMoreBtn(String uid, String feedId, String content) {
		if (actionListener != null) {
			actionListener.onActionSelected(uid, feedId, content);
		}
	}

	@Override
	public int getCount() {
		return posts.size();
	}

	@Override
	public Object getItem(int position) {
		return posts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommunityFilterViewHolder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.list_community_layout, null);
			holder = new CommunityFilterViewHolder(this);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.community_item_avatar);
			holder.nameText = (TextView) convertView.findViewById(R.id.community_item_name);
			holder.timeText = (TextView) convertView.findViewById(R.id.community_item_time);
			holder.tagText = (TextView) convertView.findViewById(R.id.community_item_tag);
			holder.contentText = (TextView) convertView.findViewById(R.id.community_item_content);
			holder.divider = convertView.findViewById(R.id.community_item_divider);
			holder.moreLayout = convertView.findViewById(R.id.community_item_more);
			holder.shareLayout = convertView.findViewById(R.id.community_item_share);
			holder.commentLayout = convertView.findViewById(R.id.community_item_comment);
			holder.commentIcon = (ImageView) convertView.findViewById(R.id.community_item_comment_icon);
			holder.commentCountText = (TextView) convertView.findViewById(R.id.community_item_comment_count);
			holder.collectLayout = convertView.findViewById(R.id.community_item_collect);
			holder.collectIcon = (ImageView) convertView.findViewById(R.id.community_item_collect_icon);
			holder.diggCountText = (TextView) convertView.findViewById(R.id.community_item_digg_count);
			holder.shareLayout.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (CommunityFilterViewHolder) convertView.getTag();
		}
		CommunityListEntity.Post post = posts.get(position);
		ImageLoader2.load(context, holder.avatar, post.getAvatar(), R.drawable.default_head, R.drawable.default_head);
		holder.nameText.setText(post.getNickname());
		holder.timeText.setText(post.getTime());
		holder.tagText.setText(post.getTagName());
		holder.contentText.setText(post.getContent());
		holder.commentCountText.setText(post.getCommentNum());
		holder.diggCountText.setText(post.getDiggCount());
		holder.collectIcon.setImageResource("1".equals(post.getIsDigg()) ? R.drawable.btn_y : R.drawable.btn_r);
		CommunityListAdapter.showImages(convertView, post);

		holder.avatar.setOnClickListener(new CommunityFilterNoopListener(this));
		holder.tagText.setOnClickListener(new CommunityFilterTagListener(this, post));
		holder.contentText.setOnClickListener(new CommunityFilterOpenDetailListener(this, post));
		holder.commentLayout.setOnClickListener(new CommunityFilterOpenDetailFromListener(this, post));
		holder.collectLayout.setOnClickListener(new CommunityFilterDiggClickListener(this, post, holder, position));
		holder.moreLayout.setOnClickListener(new CommunityFilterMoreClickListener(this, post));
		ImageView[] images = CommunityListAdapter.imageViews(convertView);
		images[0].setOnClickListener(new CommunityFilterImageListener0(this, post));
		images[1].setOnClickListener(new CommunityFilterImageListener1(this, post));
		images[2].setOnClickListener(new CommunityFilterImageListener2(this, post));
		return convertView;
	}
}
