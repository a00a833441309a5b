/*
 * On a tap on a community list post, opens PostDetailActivity with that post's feed id and a false
 * "from" flag, starting it through the adapter's context.
 */
package cn.teltanex.chemist.community.adapter;

import android.content.Intent;
import android.view.View;

import cn.teltanex.chemist.community.activity.PostDetailActivity;
import cn.teltanex.chemist.message.entity.CommunityListEntity.Post;

class PostDetailOpenListener implements View.OnClickListener {

	final CommunityListAdapter adapter;
	
	final Post post;

	PostDetailOpenListener(CommunityListAdapter adapter, Post post) {
		this.adapter = adapter;
		this.post = post;
	}

	@Override
	public void onClick(View v) {
		//进入帖子详情
		Intent intent = new Intent(adapter.context,
				PostDetailActivity.class);
		// Reads the feed id at click time from the post captured when the row was bound.
		intent.putExtra("feedId", post.getFeedId());
		intent.putExtra("from", false);
		adapter.context.startActivity(intent);
	}
}
