/*
 * Forwards a click on a filtered-list post's more button to the adapter's doMoreBtn, passing the
 * post's uid, feed id and content in that order.
 */
package cn.teltanex.chemist.community.adapter;

import android.view.View;

import cn.teltanex.chemist.message.entity.CommunityListEntity;

class CommunityFilterMoreClickListener implements View.OnClickListener {
    final CommunityListFilterAdapter adapter;
    final CommunityListEntity.Post post;

    CommunityFilterMoreClickListener(CommunityListFilterAdapter adapter, CommunityListEntity.Post post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        adapter.doMoreBtn(post.getUid(), post.getFeedId(), post.getContent());
    }
}
