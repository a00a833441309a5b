/*
 * On a tap on a my-comments row, opens PostDetailActivity for the feed id captured when that row
 * was bound, and starts it through the adapter's context.
 */
package cn.teltanex.chemist.community.adapter;

import android.content.Intent;
import android.view.View;

import cn.teltanex.chemist.community.activity.PostDetailActivity;

class FeedDetailOpenListener implements View.OnClickListener {

	final WithCommentAdapter adapter;

	final String feedId;

	FeedDetailOpenListener(WithCommentAdapter adapter , String feedId) {
		this.adapter = adapter;
		this.feedId = feedId;
	}

	@Override
	public void onClick(View v) {
		//进入帖子详情
		Intent intent = new Intent(adapter.context,
				PostDetailActivity.class);
		intent.putExtra("feedId" , feedId);
		// Uses the same extras as PostDetailOpenListener, so both entry points open the detail
		// screen the same way.
		intent.putExtra("from", false);
		adapter.context.startActivity(intent);
	}
}
