/*
 * On a tap on a post's tag, posts a PostListRefreshEvent with -2 and that post's tag id on the
 * default EventBus, leaving the list refresh to subscribers.
 */
package cn.teltanex.chemist.community.adapter;

import android.view.View;

import cn.teltanex.chemist.message.entity.CommunityListEntity.Post;
import cn.teltanex.chemist.message.entity.PostListRefreshEvent;

import de.greenrobot.event.EventBus;

class TagRefreshClickListener implements View.OnClickListener {

	final CommunityListAdapter adapter;

	final Post post;

	TagRefreshClickListener(CommunityListAdapter adapter, Post post) {
		this.adapter = adapter;
		this.post = post;
	}

	@Override
	public void onClick(View v) {
		// The tag id is read at click time from the post captured when the row was bound.
		EventBus.getDefault().post(
				new PostListRefreshEvent(-2, post.getTagId()));
	}
}
