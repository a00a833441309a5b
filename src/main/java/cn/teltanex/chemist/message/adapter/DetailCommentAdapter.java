/*
 * Binds each YdComment to a reusable row held in a DetailCommentViewHolder. It fills in the name
 * and the content, with null or empty shown as "", sets the ScoreView rank parsed from the
 * comment's text, and hides the divider on the last row.
 */
package cn.teltanex.chemist.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.YdComment;
import cn.teltanex.chemist.pubblico.view.ScoreView;

import java.util.List;

/**
 * The few comments shown on a drug's or a pharmacist's detail screen: name, rank and text, with a
 * divider between rows. When isTen is set, ranks arrive on a ten-point scale and are halved, as in
 * MoreCommentListAdapter; an empty rank shows 3.
 */
public class DetailCommentAdapter extends BaseAdapter {
	private Context context;
	private List<YdComment> comments;
	/**
	 * Stays false when the two-argument constructor is used.
	 */
	private boolean isTen = false;

	public DetailCommentAdapter(Context context, List<YdComment> comments) {
		this.context = context;
		this.comments = comments;
	}

	public DetailCommentAdapter(Context context, List<YdComment> comments, boolean isTen) {
		this(context, comments);
		this.isTen = isTen;
	}

	@Override
	public int getCount() {
		return comments == null ? 0 : comments.size();
	}

	@Override
	public YdComment getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DetailCommentViewHolder holder;
		if (convertView == null) {
			holder = new DetailCommentViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.pubblico_layout_detail_comments_item, null);
			holder.userText = (TextView) convertView.findViewById(R.id.detail_comment_user);
			holder.contentText = (TextView) convertView.findViewById(R.id.detail_comment_content);
			holder.scoreView = (ScoreView) convertView.findViewById(R.id.detail_comment_score);
			holder.divider = convertView.findViewById(R.id.detail_comment_divider);
			convertView.setTag(holder);
		} else {
			holder = (DetailCommentViewHolder) convertView.getTag();
		}
		YdComment comment = comments.get(position);
		holder.userText.setText(TextUtils.isEmpty(comment.getUserName()) ? "" : comment.getUserName());
		holder.contentText.setText(TextUtils.isEmpty(comment.getContent()) ? "" : comment.getContent());
		// An empty rank gives 3, and that default is not halved even with isTen. Non-numeric rank
		// text makes parseFloat throw NumberFormatException.
		float rank = TextUtils.isEmpty(comment.getRank()) ? 3 : Float.parseFloat(comment.getRank());
		// Example with isTen: rank "7" shows 3.5; without isTen, "7" shows as 7.
		holder.scoreView.setRank(isTen && !TextUtils.isEmpty(comment.getRank()) ? rank / 2.0F : rank);
		// Only the last position hides its divider. With 3 comments, dividers show under rows 0
		// and 1.
		holder.divider.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
		return convertView;
	}
}
