/*
 * Lists the previous day's comments. Each row shows a score, a nickname shortened past six
 * characters, the time added and the content. Views are found once per inflation and cached in a
 * YesterdayCommentHolder tag. The score is scaled down by half before it reaches ScoreView.
 */
package cn.teltanex.chemist.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.YesterdayCommentEntity;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.view.ScoreView;

import java.util.ArrayList;
import java.util.List;

public class YesterdayCommentAdapter extends BaseAdapter{
	/**
	 * Replaced by the constructor's list; getCount and getView both read that list.
	 */
	private List<YesterdayCommentEntity> commentList = new ArrayList<YesterdayCommentEntity>();
	private LayoutInflater layoutInflater;
    private Context context;

	public YesterdayCommentAdapter(Context context, List<YesterdayCommentEntity> commentList) {
		this.context = context;
		this.layoutInflater = LayoutInflater.from(this.context);
		this.commentList = commentList;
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
		YesterdayCommentHolder holder;

		if(convertView == null){
			holder = new YesterdayCommentHolder(this);
			convertView = layoutInflater.inflate(R.layout.yesterday_comment_list_item, null);
			holder.scoreView = (ScoreView)convertView.findViewById(R.id.yesterday_comment_score);
			holder.nicknameView = (TextView) convertView.findViewById(R.id.yesterday_comment_nickname);
			holder.dateView = (TextView)convertView.findViewById(R.id.yesterday_comment_date);
			holder.commentView = (TextView)convertView.findViewById(R.id.yesterday_comment_content);
			// Holders are only attached when the view is first inflated; later binds read the
			// holder back from the tag.
			if (convertView == null) {
			    convertView = new View(this.context);
			    return convertView;
			}
			convertView.setTag(holder);
		}else {
			holder = (YesterdayCommentHolder) convertView.getTag();
		}
		
		YesterdayCommentEntity commentEntity = commentList.get(position);
		// A non-blank rank must parse as a float and is halved, so "8" shows as 4.0. A blank rank
		// shows 0.
		if(StringUtils.isNotBlank(commentEntity.getRank())){
			holder.scoreView.setRank(Float.parseFloat(commentEntity.getRank() ) /  2);
		}else{
			holder.scoreView.setRank(0);
		}
		String nickname = commentEntity.getUserName();
		// A blank nickname clears the text, so a recycled row does not keep the previous
		// nickname.
		if (StringUtils.isNotBlank(nickname)) {
			// For example, an eight-character nickname shows its first six characters followed by
			// "...".
			if(nickname.length() > 6){
				holder.nicknameView.setText(nickname.substring(0, 6) + "...");
			}else{
				holder.nicknameView.setText(nickname);
			}	
		}else{
			holder.nicknameView.setText("");
		}

		// Set on every bind, so recycled rows always show this entry's time and content.
		holder.dateView.setText(commentEntity.getAddTime());
		holder.commentView.setText(commentEntity.getContent());

		return convertView;
	}
}
