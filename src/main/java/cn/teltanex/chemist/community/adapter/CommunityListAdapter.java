/*
 * Binds a list of community posts to list_community_layout rows. getView inflates a row only when
 * none is recycled. On every bind it then fills the row from its post and sets fresh click
 * listeners, so a recycled row never keeps another post's data or handlers. The listeners receive
 * this adapter and reach the caller's post actions through doMoreBtn and the listener set by
 * setCommunityListLister.
 */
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
	/**
	 * Null until setCommunityListLister runs; until then doMoreBtn does nothing.
	 */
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
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.list_community_layout, null);
			// The holder is stored as the row's tag only here; setListeners reads it back for the
			// favourite button.
			convertView.setTag(newHolder(convertView));
		}
		CommunityListEntity.Post post = posts.get(position);
		// The data is shown before the listeners are set on each bind, and both use the same post.
		showPost(convertView, post);
		setListeners(convertView, post, position);
		return convertView;
	}

	/** The row's holder (kept as its tag), made once when the row is inflated. */
	Object newHolder(View row) {
		// Only the favourite icon is kept in the holder; every other view is looked up again on
		// each bind.
		CommunityViewHolder holder = new CommunityViewHolder(this);
		holder.collectIcon = (ImageView) row.findViewById(R.id.community_item_collect_icon);
		return holder;
	}

	void setListeners(View row, CommunityListEntity.Post post, int position) {
		row.findViewById(R.id.community_item_tag).setOnClickListener(new TagRefreshClickListener(this, post));
		row.findViewById(R.id.community_item_content).setOnClickListener(new PostDetailOpenListener(this, post));
		row.findViewById(R.id.community_item_comment).setOnClickListener(new CommunityOpenDetailListener(this, post));
		row.findViewById(R.id.community_item_share).setOnClickListener(new CommunityShareClickListener(this, post));
		// The favourite listener receives the holder from the row tag, so newHolder must have run
		// for this row.
		row.findViewById(R.id.community_item_collect).setOnClickListener(
				new CommunityDiggClickListener(this, post, (CommunityViewHolder) row.getTag(), position));
		row.findViewById(R.id.community_item_more).setOnClickListener(new CommunityMoreClickListener(this, post));
		ImageView[] images = imageViews(row);
		// Each picture slot gets its own listener class, matched by index to image0, image1 and
		// image2.
		images[0].setOnClickListener(new ShareUrlsPlatformZeroListener(this, post));
		images[1].setOnClickListener(new ShareUrlsPlatformOneListener(this, post));
		images[2].setOnClickListener(new ShareUrlsPlatformTwoListener(this, post));
	}

	/** Author, time, tag, text, counts, favourite state and pictures of one post. */
	private void showPost(View row, CommunityListEntity.Post post) {
		// The favourite icon further down shows btn_y only when isDigg is "1"; any other value,
		// null included, shows btn_r.
		ImageLoader2.load(context, row.findViewById(R.id.community_item_avatar), post.getAvatar(),
				R.drawable.default_head, R.drawable.default_head);
		((TextView) row.findViewById(R.id.community_item_name)).setText(post.getNickname());
		((TextView) row.findViewById(R.id.community_item_time)).setText(post.getTime());
		((TextView) row.findViewById(R.id.community_item_tag)).setText(post.getTagName());
		((TextView) row.findViewById(R.id.community_item_content)).setText(post.getContent());
		((TextView) row.findViewById(R.id.community_item_comment_count)).setText(post.getCommentNum());
		((TextView) row.findViewById(R.id.community_item_digg_count)).setText(post.getDiggCount());
		((ImageView) row.findViewById(R.id.community_item_collect_icon))
				.setImageResource("1".equals(post.getIsDigg()) ? R.drawable.btn_y : R.drawable.btn_r);
		showImages(row, post);
	}

	static ImageView[] imageViews(View row) {
		// Always three slots, in the order image0, image1, image2; both showImages and
		// setListeners index into this array.
		return new ImageView[] {(ImageView) row.findViewById(R.id.community_item_image0),
				(ImageView) row.findViewById(R.id.community_item_image1),
				(ImageView) row.findViewById(R.id.community_item_image2)};
	}

	/** The first three pictures; the row's picture strip hides when there are none. */
	private static void showImages(View row, CommunityListEntity.Post post) {
		List<CommunityListEntity.Post.Url> urls = post.getUrlList();
		// A null url list counts as no pictures, which hides the whole strip.
		int count = urls == null ? 0 : urls.size();
		row.findViewById(R.id.community_item_images).setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		ImageView[] images = imageViews(row);
		for (int i = 0; i < images.length; i++) {
			// Slots past the count turn INVISIBLE rather than GONE, so they keep their space. For
			// example, two urls fill slots 0 and 1 and blank slot 2; five urls show only the first
			// three.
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
