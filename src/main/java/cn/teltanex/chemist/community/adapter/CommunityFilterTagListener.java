/*
 * A click on a post's tag posts a PostListRefreshEvent built from -2 and the post's tag id to the
 * default EventBus. Any subscriber to that event receives it; nothing else happens on the click.
 */
package cn.teltanex.chemist.community.adapter;

import android.view.View;

import cn.teltanex.chemist.message.entity.CommunityListEntity;
import cn.teltanex.chemist.message.entity.PostListRefreshEvent;

import de.greenrobot.event.EventBus;

class CommunityFilterTagListener implements View.OnClickListener {
    final CommunityListFilterAdapter adapter;
    final CommunityListEntity.Post post;

    CommunityFilterTagListener(CommunityListFilterAdapter adapter, CommunityListEntity.Post post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new PostListRefreshEvent(-2, post.getTagId()));
    }
}
