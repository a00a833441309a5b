/*
 * Shows the user's comment history in one of two modes, fixed by the constructor used. With a
 * non-blank cmt it shows CommentWithComment items. Otherwise it shows PostWithComment items, where
 * a reply is prefixed "回复name:". Both modes fill the same item_my_comment layout. A row shows the
 * feed's image when it has a url and the feed text when it does not, and a tap on the feed area
 * opens that feed's detail through FeedDetailOpenListener.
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
import cn.teltanex.chemist.message.entity.CommentWithCommentListEntity;
import cn.teltanex.chemist.message.entity.PostWithCommentListEntity;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class WithCommentAdapter extends BaseAdapter {
	Context context;

	/**
	 * Used when isComment is blank. The second constructor leaves it as an empty list.
	 */
	private List<PostWithCommentListEntity.PostWithComment> commentList1 = new ArrayList<PostWithCommentListEntity.PostWithComment>();
	/**
	 * Used when isComment is not blank. The first constructor leaves it as an empty list.
	 */
	private List<CommentWithCommentListEntity.CommentWithComment> commentList2 = new ArrayList<CommentWithCommentListEntity.CommentWithComment>();
	/**
	 * Mode switch. getCount, getItem and getView all test it with StringUtils.isNotBlank to pick a
	 * list.
	 */
	private String isComment = "";
	private LayoutInflater layoutInflater;

	public WithCommentAdapter(Context context,
			List<PostWithCommentListEntity.PostWithComment> data) {
		this.context = context;
		layoutInflater = LayoutInflater.from(this.context);
		commentList1 = data;

	}

	/**
	 * A blank cmt selects commentList1, which this constructor leaves empty, so getCount returns
	 * 0.
	 */
	public WithCommentAdapter(Context context,
			List<CommentWithCommentListEntity.CommentWithComment> data,
			String cmt) {

		this.context = context;
		layoutInflater = LayoutInflater.from(this.context);
		commentList2 = data;
		isComment = cmt;

	}

	@Override
	public int getCount() {
		// Counts only the list the mode selects. The other list is ignored even if it holds items.
		return StringUtils.isNotBlank(isComment) ? commentList2.size()
				: commentList1.size();
	}

	@Override
	public Object getItem(int position) {
		return StringUtils.isNotBlank(isComment) ? commentList2.get(position)
				: commentList1.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WithCommentViewHolder holder;
		// Both modes share one layout, so any recycled row fits without checking its type.
		if (convertView == null) { // 初始化消息显示
			holder = new WithCommentViewHolder(this);
			convertView = layoutInflater.inflate(R.layout.item_my_comment, null);
			holder.nickname = (TextView) convertView
					.findViewById(R.id.textView_name);
			holder.feedContent = (TextView) convertView
					.findViewById(R.id.textView_feed);
			holder.time = (TextView) convertView
					.findViewById(R.id.textView_time);
			holder.content = (TextView) convertView
					.findViewById(R.id.textView_content);
			holder.avatar = (CircleImageView) convertView
					.findViewById(R.id.avatar);
			holder.feedImage = (ImageView) convertView
					.findViewById(R.id.imageView_feed);
			holder.clickArea = convertView.findViewById(R.id.area_click_feed);
			if (convertView == null) {
				return new View(context);
			}
			convertView.setTag(holder);
		} else {
			holder = (WithCommentViewHolder) convertView.getTag();
		}

		// Filled by whichever branch runs, and passed to the click listener below.
		String fId = "";
		// 无回复的我的评论
		if (StringUtils.isNotBlank(isComment)) {
			CommentWithCommentListEntity.CommentWithComment commentEntity = commentList2
					.get(position);
			holder.nickname.setText(commentEntity.getNickname());
			ImageLoader2.load(context, (View) holder.avatar,
					commentEntity.getAvatar());
			// Exactly one of image and text is made visible in each branch, so a recycled row
			// never shows both.
			if (StringUtils.isNotBlank(commentEntity.getFeedUrl())) {
				ImageLoader2.load(context, (View) holder.feedImage,
						commentEntity.getFeedUrl());
				holder.feedImage.setVisibility(View.VISIBLE);
				holder.feedContent.setVisibility(View.GONE);
			} else {
				holder.feedContent.setText(commentEntity.getFeedContent());
				holder.feedImage.setVisibility(View.GONE);
				holder.feedContent.setVisibility(View.VISIBLE);
			}
			holder.time.setText(commentEntity.getTime());
			// This mode shows getContent2 rather than getContent as the comment body.
			holder.content.setText(commentEntity.getContent2());
			fId = commentEntity.getFeedId();
		}
		// 有回复的我的评论
		else {
			PostWithCommentListEntity.PostWithComment entity = commentList1
					.get(position);
			holder.nickname.setText(entity.getNickname());
			ImageLoader2.load(context, (View) holder.avatar, entity.getAvatar());
			if (StringUtils.isNotBlank(entity.getFeedUrl())) {
				ImageLoader2.load(context, (View) holder.feedImage,
						entity.getFeedUrl());
				holder.feedImage.setVisibility(View.VISIBLE);
				holder.feedContent.setVisibility(View.GONE);
			} else {
				holder.feedContent.setText(entity.getFeedContent());
				holder.feedImage.setVisibility(View.GONE);
				holder.feedContent.setVisibility(View.VISIBLE);
			}
			holder.time.setText(entity.getTime());
			// Worked example: userName "Bob" and content "hi" show "回复Bob:hi". A blank userName
			// shows just "hi".
			if (StringUtils.isNotBlank(entity.getUserName())) {
				holder.content.setText("回复" + entity.getUserName() + ":"
						+ entity.getContent());
			} else {
				holder.content.setText(entity.getContent());
			}
			fId = entity.getFeedId();
		}
		// A new listener is made on every bind, so a recycled row opens the feed it now shows.
		holder.clickArea.setOnClickListener(new FeedDetailOpenListener(this,
				fId));
		return convertView;
	}

}
