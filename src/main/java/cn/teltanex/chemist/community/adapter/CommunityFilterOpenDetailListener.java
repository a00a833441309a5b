/*
 * Opens PostDetailActivity for a filtered-list post, passing its feed id and a "from" extra of
 * false.
 */
package cn.teltanex.chemist.community.adapter;

import android.content.Intent;
import android.view.View;

import cn.teltanex.chemist.community.activity.PostDetailActivity;
import cn.teltanex.chemist.message.entity.CommunityListEntity;

class CommunityFilterOpenDetailListener implements View.OnClickListener {
    final CommunityListFilterAdapter adapter;
    final CommunityListEntity.Post post;

    CommunityFilterOpenDetailListener(CommunityListFilterAdapter adapter, CommunityListEntity.Post post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PostDetailActivity.class);
        intent.putExtra("feedId", post.getFeedId());
        // The false value here is the only difference from CommunityFilterOpenDetailFromListener,
        // which passes true.
        intent.putExtra("from", false);
        adapter.context.startActivity(intent);
    }
}
