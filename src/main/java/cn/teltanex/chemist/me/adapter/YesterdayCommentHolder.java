/*
 * Groups the nickname, date and comment labels and the ScoreView of one YesterdayCommentAdapter
 * row, together with that adapter.
 */
package cn.teltanex.chemist.me.adapter;

import android.widget.TextView;

import cn.teltanex.chemist.pubblico.view.ScoreView;

class YesterdayCommentHolder {
	
	final YesterdayCommentAdapter adapter;
	
	TextView nicknameView;
	TextView dateView;
	TextView commentView;
	ScoreView scoreView;
	
	YesterdayCommentHolder(YesterdayCommentAdapter adapter) {
		this.adapter = adapter;
	}
}
