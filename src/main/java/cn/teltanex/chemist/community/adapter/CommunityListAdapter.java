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
 * Posts of one community tab. Row: author, time, tag (shows that tag's tab), text and up to three
 * pictures (open the detail / the viewer), share, comment (opens the detail at the input),
 * favourite, and "more" (the post actions of setCommunityListLister's listener).
 */
public class CommunityListAdapter extends BaseAdapter {
	Context context;
	private List<CommunityListEntity.Post> posts;
	private LayoutInflater layoutInflater;
	private CommunityActionListener actionListener;

	public CommunityListAdapter(Context context, List<CommunityListEntity.Post> posts) {
		this.context = context;
		this.posts = posts;
		layoutInflater = LayoutInflater.from(context);
	}

	public void setCommunityListLister(CommunityActionListener listener) {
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
		CommunityViewHolder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.list_community_layout, null);
			holder = new CommunityViewHolder(this);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.community_item_avatar);
			holder.nameText = (TextView) convertView.findViewById(R.id.community_item_name);
			holder.timeText = (TextView) convertView.findViewById(R.id.community_item_time);
			holder.tagText = (TextView) convertView.findViewById(R.id.community_item_tag);
			holder.contentText = (TextView) convertView.findViewById(R.id.community_item_content);
			holder.divider = convertView.findViewById(R.id.community_item_divider);
			holder.moreLayout = convertView.findViewById(R.id.community_item_more);
			holder.shareLayout = convertView.findViewById(R.id.community_item_share);
			holder.shareIcon = (ImageView) convertView.findViewById(R.id.community_item_share_icon);
			holder.shareCountText = (TextView) convertView.findViewById(R.id.community_item_share_count);
			holder.commentLayout = convertView.findViewById(R.id.community_item_comment);
			holder.commentIcon = (ImageView) convertView.findViewById(R.id.community_item_comment_icon);
			holder.commentCountText = (TextView) convertView.findViewById(R.id.community_item_comment_count);
			holder.collectLayout = convertView.findViewById(R.id.community_item_collect);
			holder.collectIcon = (ImageView) convertView.findViewById(R.id.community_item_collect_icon);
			holder.diggCountText = (TextView) convertView.findViewById(R.id.community_item_digg_count);
			convertView.setTag(holder);
		} else {
			holder = (CommunityViewHolder) convertView.getTag();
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
		showImages(convertView, post);

		holder.tagText.setOnClickListener(new TagRefreshClickListener(this, post));
		holder.contentText.setOnClickListener(new PostDetailOpenListener(this, post));
		holder.commentLayout.setOnClickListener(new CommunityOpenDetailListener(this, post));
		holder.shareLayout.setOnClickListener(new CommunityShareClickListener(this, post));
		holder.collectLayout.setOnClickListener(new CommunityDiggClickListener(this, post, holder, position));
		holder.moreLayout.setOnClickListener(new CommunityMoreClickListener(this, post));
		ImageView[] images = imageViews(convertView);
		images[0].setOnClickListener(new ShareUrlsPlatformZeroListener(this, post));
		images[1].setOnClickListener(new ShareUrlsPlatformOneListener(this, post));
		images[2].setOnClickListener(new ShareUrlsPlatformTwoListener(this, post));
		return convertView;
	}

	static ImageView[] imageViews(View row) {
		return new ImageView[] {(ImageView) row.findViewById(R.id.community_item_image0),
				(ImageView) row.findViewById(R.id.community_item_image1),
				(ImageView) row.findViewById(R.id.community_item_image2)};
	}

	/** The first three pictures; the row's picture strip hides when there are none. */
	static void showImages(View row, CommunityListEntity.Post post) {
		List<CommunityListEntity.Post.Url> urls = post.getUrlList();
		int count = urls == null ? 0 : urls.size();
		row.findViewById(R.id.community_item_images).setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		ImageView[] images = imageViews(row);
		for (int i = 0; i < images.length; i++) {
			if (i < count) {
				images[i].setVisibility(View.VISIBLE);
				ImageLoader2.load(row.getContext(), images[i], urls.get(i).getUrl(),
						R.drawable.icon_default_img, R.drawable.icon_default_img);
			} else {
				images[i].setVisibility(View.INVISIBLE);
			}
		}
	}
}
