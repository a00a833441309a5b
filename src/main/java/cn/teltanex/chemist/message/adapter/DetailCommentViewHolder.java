/*
 * Caches one comment row's user, content, score and divider views, alongside the
 * DetailCommentAdapter given at construction.
 */
package cn.teltanex.chemist.message.adapter;

import android.view.View;
import android.widget.TextView;

import cn.teltanex.chemist.pubblico.view.ScoreView;

class DetailCommentViewHolder {

	final DetailCommentAdapter adapter;

	DetailCommentViewHolder(DetailCommentAdapter adapter) {
		this.adapter = adapter;
	}

	TextView userText;
	TextView contentText;
	ScoreView scoreView;
	View divider;
}
