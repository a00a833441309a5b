/*
 * Feeds a post's comments to a ListView with two row kinds, chosen by each comment's view type
 * string. Type "0" inflates the one_pix layout and binds nothing. Type "1", and any other value at
 * inflation, uses the full comment item. A normal row shows avatar, nickname and time, and shows a
 * reply as "A回复B:text" with both names coloured. It also attaches a CommentLongClickListener and
 * two listeners that post a ReplyCommentEvent. getItemViewType and getViewTypeCount keep recycled
 * views matched to their layout, so the holder stored in a view's tag fits the row.
 */
package cn.teltanex.chemist.community.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.PostComment;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;
import cn.teltanex.chemist.pubblico.view.CircleImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PostDetailCommentAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater layoutInflater;

	/**
	 * The constructor replaces this list with the caller's list, so addData and clearData change
	 * that same list object.
	 */
	private List<PostComment> commentList = new ArrayList<PostComment>(); // 评论详情列表

	/**
	 * 单条评论的view类型
	 */
	public static final int TYPE_ONE_PIX = 0;
	public static final int TYPE_NORMAL = 1;

	public PostDetailCommentAdapter(Context context, List<PostComment> data) {
		this.context = context;
		layoutInflater = LayoutInflater.from(this.context);
		commentList = data;
	}

	/**
	 * Appends the comments and refreshes the list view. Passing an empty collection only triggers
	 * the refresh.
	 */
	public void addData(Collection<PostComment> comments) {
		commentList.addAll(comments);
		notifyDataSetChanged();
	}

	/**
	 * Does not call notifyDataSetChanged. The change shows up only after a later addData or an
	 * explicit notify.
	 */
	public void clearData() {
		commentList.clear();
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
		CommentViewHolder holder;
		PostComment entity = commentList.get(position);

		// A fresh row is inflated for the entity's type. Holder fields are filled only for type
		// "1", so a "0" row keeps null fields and is never bound below.
		if (convertView == null) {
			holder = new CommentViewHolder(this);
			convertView = createViewByType(entity);

			switch (entity.getViewType()) {
			case "1":
				holder.avatar = (CircleImageView) convertView
						.findViewById(R.id.item_comment_avatar);
				holder.nickname = (TextView) convertView
						.findViewById(R.id.item_comment_name);
				holder.time = (TextView) convertView
						.findViewById(R.id.item_comment_time);
				holder.content = (TextView) convertView
						.findViewById(R.id.item_comment_content);
				holder.replyView = convertView
						.findViewById(R.id.container_reply_avatar);
				break;
			default:
				break;
			}

			if (convertView == null) {
				return new View(context);
			}
			// The holder goes in the tag so that the reuse branch can get it back with a cast.
			convertView.setTag(holder);
		} else {
			// This cast works because ListView hands back only convertViews of the same item view
			// type.
			holder = (CommentViewHolder) convertView.getTag();
		}

		// Binding runs on every call, for both new and reused rows, so every field is overwritten
		// with the current entity's data.
		switch (entity.getViewType()) {
		case "1":
			// load图片
			ImageLoader2.load(context, holder.avatar, entity.getAvatar(),
					R.drawable.photo_header, R.drawable.photo_header);
			holder.nickname.setText(entity.getNickname());
			holder.time.setText(entity.getTime());
			// A non-empty target uid marks the comment as a reply to another user. Otherwise only
			// the plain content is shown.
			if (!entity.getToUid().equals("")) {
				String nickName = entity.getNickname();
				String userName = entity.getUserName();
				// Worked example: nickname "Amy", userName "Bob", content "hi" gives
				// "Amy回复Bob:hi".
				String content = nickName + "回复" + userName + ":"
						+ entity.getContent();

				SpannableStringBuilder style = new SpannableStringBuilder(
						content);

				// Two separate span objects are needed, because setting the same span object twice
				// on a Spannable only moves it.
				ForegroundColorSpan blueSpan = new ForegroundColorSpan(
						Color.parseColor("#2cadf0"));

				style.setSpan(new ForegroundColorSpan(Color
						.parseColor("#2cadf0")), 0, nickName.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// "回复" is two chars, so the second name starts at nickName.length()+2. With "Amy"
				// and "Bob" the spans cover 0..3 and 5..8.
				style.setSpan(blueSpan, nickName.length() + 2, nickName.length()
						+ userName.length() + 2,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				holder.content.setText(style);
			} else
				holder.content.setText(entity.getContent());
			/*
			 * 注册长按事件
			 */
			holder.content
					.setOnLongClickListener(new CommentLongClickListener(this,
							holder, entity));
			// Listeners are built anew on every bind, so a recycled row's long press, avatar tap
			// and text tap all act on the comment now shown.
			holder.replyView.setOnClickListener(new ReplyAvatarClickListener(
					this, entity));
			holder.content.setOnClickListener(new ReplyTextClickListener(this,
					entity));
			// 设置内容的监听器，点击事件弹出回复框
			break;
		case "0":
			break;
		default:
			break;
		}
		return convertView;
	}

	/**
	 * Picks the layout from the view type. Unknown types fall back to the normal comment item
	 * layout.
	 */
	private View createViewByType(PostComment entity) {
		View convertView;
		switch (entity.getViewType()) { // 根据返回评论的内容类型设置视图类型
		case "0":
			convertView = layoutInflater.inflate(
					R.layout.message_comment_detail_one_pix, null);
			break;
		case "1":
			convertView = layoutInflater.inflate(
					R.layout.message_comment_detail_item, null);
			break;
		default:
			convertView = layoutInflater.inflate(
					R.layout.message_comment_detail_item, null);
		}
		return convertView;
	}

	/**
	 * Maps "0" to TYPE_ONE_PIX and "1" to TYPE_NORMAL. Any other string yields -1.
	 */
	@Override
	public int getItemViewType(int position) {
		PostComment entity = commentList.get(position);
		int type;
		switch (entity.getViewType()) { // 根据返回评论的内容类型设置视图类型
		case "0":
			type = TYPE_ONE_PIX;
			break;
		case "1":
			type = TYPE_NORMAL;
			break;
		default:
			type = -1;
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		// Two types, TYPE_ONE_PIX and TYPE_NORMAL, give each layout its own recycle pool.
		return 2;
	}

}
